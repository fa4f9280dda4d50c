package com.elberen.layer7authentication.fido2.registration.models.response;

public class Rp {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
