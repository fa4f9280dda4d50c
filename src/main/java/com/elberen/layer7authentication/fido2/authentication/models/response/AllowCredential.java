package com.elberen.layer7authentication.fido2.authentication.models.response;

import java.util.List;

/**
 * A credential the server allows for the assertion; transports may be absent.
 */
public class AllowCredential {
    private String id;
    private List<String> transports;

    public String getId() {
        return id;
    }

    public List<String> getTransports() {
        return transports;
    }
}
