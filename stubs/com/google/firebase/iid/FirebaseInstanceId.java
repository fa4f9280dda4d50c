/*
 * Stand-in for Firebase's instance id (Firebase needs Play Services and a configured FirebaseApp):
 * this app instance's push token, made once at random and kept for the life of the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId
{
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance()
    {
        return INSTANCE;
    }

    public String getToken()
    {
        return token;
    }
}
