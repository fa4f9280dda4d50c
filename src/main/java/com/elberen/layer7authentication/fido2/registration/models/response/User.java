package com.elberen.layer7authentication.fido2.registration.models.response;

public class User {
    private String id;
    private String name;
    private String displayName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }
}
