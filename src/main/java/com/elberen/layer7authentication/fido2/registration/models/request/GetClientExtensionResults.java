package com.elberen.layer7authentication.fido2.registration.models.request;

/**
 * GetClientExtensionResults class
 *
 */
@Deprecated
public class GetClientExtensionResults {
}
