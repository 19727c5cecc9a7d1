package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callbacks.HeadsetListener;

/**
 * Maps the headset plug broadcast to listener calls: plugged in calls onHeadsetPlugged, where the
 * headset orientation is applied, and unplugged calls onHeadsetUnplugged, where the orientation is
 * restored.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    private HeadsetListener listener;

    public void setListener(HeadsetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || listener == null) return;
        if (intent.getIntExtra("state", 0) == 1) {
            listener.onHeadsetPlugged();
        } else {
            listener.onHeadsetUnplugged();
        }
    }
}
