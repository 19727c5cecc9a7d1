// Stand-in for Google Mobile Ads (not served by the registry): plain, no network; loads answer through the callbacks.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
