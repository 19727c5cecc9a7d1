// Stand-in for firebase-database (not served by the registry): no server holds any ad codes, so a read is cancelled.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }
}
