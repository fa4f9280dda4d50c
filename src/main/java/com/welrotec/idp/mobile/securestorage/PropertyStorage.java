package com.welrotec.idp.mobile.securestorage;

/**
 * A storage of secret properties.
 */
public interface PropertyStorage {
}
