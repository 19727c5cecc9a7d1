// Stand-in for firebase-database (not served by the registry): no server holds any ad codes, so a read is cancelled.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() { return value; }
}
