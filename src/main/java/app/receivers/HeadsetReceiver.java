package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callbacks.AdStateListener;

/**
 * Maps the headset plug broadcast to listener calls: plugged in calls onAdClosed, where the
 * headset orientation is applied, and unplugged calls onAdShown, where the orientation is restored.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    private AdStateListener listener;

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || listener == null) return;
        if (intent.getIntExtra("state", 0) == 1) {
            listener.onAdClosed();
        } else {
            listener.onAdShown();
        }
    }
}
