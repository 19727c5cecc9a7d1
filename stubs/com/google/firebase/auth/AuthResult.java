// Stand-in for firebase-auth (not served by the registry): signs in anonymously on this device.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
