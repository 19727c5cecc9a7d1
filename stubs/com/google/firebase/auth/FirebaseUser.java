// Stand-in for firebase-auth (not served by the registry): signs in anonymously on this device.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }

    public boolean isAnonymous() { return true; }
}
