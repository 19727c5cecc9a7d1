package app.callbacks;

public interface AdFailureListener {
    /**
     * Called when an ad cannot be loaded or shown.
     */
    void onAdFailed();
}
