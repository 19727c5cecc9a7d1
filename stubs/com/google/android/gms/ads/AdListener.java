// Stand-in for Google Mobile Ads (not served by the registry): plain, no network; loads answer through the callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
