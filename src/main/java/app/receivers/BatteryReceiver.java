package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.callbacks.ChargingListener;

/**
 * Maps the battery status extra to listener calls: charging and full mean charging, discharging
 * and not charging mean not charging, and any other value including the missing default -1 is
 * ignored.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private ChargingListener listener;
    private int status;

    public void setListener(ChargingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // setListener must have been called before any broadcast arrives, otherwise these calls
        // throw NullPointerException.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING){
            listener.onCharging();
        }
        if (status == BatteryManager.BATTERY_STATUS_FULL ){
            listener.onCharging();

        }
        if(status == BatteryManager.BATTERY_STATUS_DISCHARGING | status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            listener.onNotCharging();
        }
    }

}
