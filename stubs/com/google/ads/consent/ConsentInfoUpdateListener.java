// Stand-in for Google's consent library (not served by the registry): plain, EEA or not from the setting consent.eea.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
