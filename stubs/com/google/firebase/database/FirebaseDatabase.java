// Stand-in for firebase-database (not served by the registry): no server holds any ad codes, so a read is cancelled.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    public static FirebaseDatabase getInstance() { return INSTANCE; }

    /** There is no local cache to keep. */
    public void setPersistenceEnabled(boolean enabled) { }

    public DatabaseReference getReference(String path) { return new DatabaseReference(path); }
}
