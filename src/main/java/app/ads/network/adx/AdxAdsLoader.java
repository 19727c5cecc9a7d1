package app.ads.network.adx;

import android.app.Application;

import app.ads.AdxAdHelper;

/** Preloads the Ad Manager ads when the app comes back, if the flags allow ads. */
public class AdxAdsLoader {
    private final Application application;

    private AdxAdsLoader(Application application) {
        this.application = application;
    }

    public static AdxAdsLoader create(Application application) {
        return new AdxAdsLoader(application);
    }

    /** Ads are loaded only for store installs with consent given; nonPersonalized is read again by AdxAdHelper. */
    public void loadAds(boolean fromStore, boolean refresh, boolean consentSet, boolean nonPersonalized) {
        if (fromStore && consentSet && refresh) {
            AdxAdHelper.INSTANCE.loadInterstitial(application);
        }
    }
}
