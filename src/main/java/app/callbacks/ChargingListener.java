package app.callbacks;

public interface ChargingListener {
    /**
     * Called when the battery status means the device is charging or full.
     */
    void onCharging();

    void onNotCharging();

}
