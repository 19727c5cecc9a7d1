package app.callbacks;

public interface AdStateListener {
    /**
     * onAdShown and onAdClosed bracket the time an ad is on screen.
     */
    void onAdShown();

    void onAdClosed();
}
