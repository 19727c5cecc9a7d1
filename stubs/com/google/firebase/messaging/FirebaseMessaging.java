// Stand-in for firebase-messaging (not served by the registry): a push reaches the service as an intent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
