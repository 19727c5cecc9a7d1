// Stand-in for firebase-auth (not served by the registry): signs in anonymously on this device.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() { return user; }
}
