package app.callbacks;

public interface RotationStatusListener {
    /**
     * Called when the broadcast status means the orientation is now locked.
     */
    void onOrientationLocked();

    void onOrientationChanged();

}
