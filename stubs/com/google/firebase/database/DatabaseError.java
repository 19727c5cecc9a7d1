// Stand-in for firebase-database (not served by the registry): no server holds any ad codes, so a read is cancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
