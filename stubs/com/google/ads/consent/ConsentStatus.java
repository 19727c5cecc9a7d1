// Stand-in for Google's consent library (not served by the registry): plain, EEA or not from the setting consent.eea.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
