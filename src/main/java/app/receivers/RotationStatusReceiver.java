package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callbacks.RotationStatusListener;

/**
 * Maps the integer "status" extra to listener calls: 2 and 5 mean locked, 3 and 4 mean changed,
 * and any other value including the missing default -1 is ignored.
 */
public class RotationStatusReceiver extends BroadcastReceiver {
    private RotationStatusListener listener;
    private int status;

    public void setListener(RotationStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        status = intent.getIntExtra("status", -1);
        // setListener must have been called before any broadcast arrives, otherwise these calls
        // throw NullPointerException.
        if (status == 2){
            listener.onOrientationLocked();
        }
        if (status == 5 ){
            listener.onOrientationLocked();

        }
        if(status == 3 | status == 4) {
            listener.onOrientationChanged();
        }
    }

}
