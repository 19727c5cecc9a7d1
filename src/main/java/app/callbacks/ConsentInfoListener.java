package app.callbacks;

public interface ConsentInfoListener {
    /**
     * Called when the consent texts have come from the server.
     */
    void onConsentInfoLoaded();
}
