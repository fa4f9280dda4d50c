package com.elberen.layer7authentication.fido2.registration.models.request;

/**
 * GetTransports class
 *
 */
public class GetTransports {
}
