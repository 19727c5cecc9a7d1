// Stand-in for Google Mobile Ads (not served by the registry): plain, no network; loads answer through the callbacks.
package com.google.ads.mediation.admob;

/** Names the AdMob adapter whose extras (such as npa) a request carries. */
public final class AdMobAdapter {
}
