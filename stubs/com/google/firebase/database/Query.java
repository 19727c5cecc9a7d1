// Stand-in for firebase-database (not served by the registry): no server holds any ad codes, so a read is cancelled.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(new DatabaseError("No database server for " + path)));
    }
}
