package app.callbacks;

public interface HeadsetListener {
    /**
     * onHeadsetPlugged and onHeadsetUnplugged bracket the time a headset is plugged in.
     */
    void onHeadsetUnplugged();

    void onHeadsetPlugged();
}
