/*
 * A plain value object for one set of ad unit ids plus the network name. The ten-argument
 * constructor fills it all at once, while the no-argument form leaves it empty. The members shown
 * here offer only getters.
 */
package com.cyvelia.easyscreenrotation.datalayers;

/**
 * The ad unit ids and the ad network (adtype) in use. The empty adtype of the no-argument form
 * means none are known yet.
 */
public class AdCodeModel {
    private String adtype = "";
    private String appopen;
    private String banner;
    private String rectbanner;
    private String interstitial;
    private String nativead;
    private String adxbanner;
    private String adxrectbanner;
    private String adxinterstitial;
    private String adxnative;

    /**
     * Leaves every id null; only adtype has a value, which comes from its initializer.
     */
    public AdCodeModel() {
    }

    /**
     * All ten parameters are Strings in field order, so swapping two arguments still compiles.
     * Each argument is stored as given, null included.
     */
    public AdCodeModel(String adtype, String appopen, String banner, String rectbanner, String interstitial,
                       String nativead, String adxbanner, String adxrectbanner, String adxinterstitial,
                       String adxnative) {
        this.adtype = adtype;
        this.appopen = appopen;
        this.banner = banner;
        this.rectbanner = rectbanner;
        this.interstitial = interstitial;
        this.nativead = nativead;
        this.adxbanner = adxbanner;
        this.adxrectbanner = adxrectbanner;
        this.adxinterstitial = adxinterstitial;
        this.adxnative = adxnative;
    }

    public String getAdtype() { return adtype; }

    public String getBanner() { return banner; }

    public String getRectbanner() { return rectbanner; }

    public String getInterstitial() { return interstitial; }

    public String getAdxbanner() { return adxbanner; }

    public String getAdxrectbanner() { return adxrectbanner; }

    public String getAdxinterstitial() { return adxinterstitial; }
}
