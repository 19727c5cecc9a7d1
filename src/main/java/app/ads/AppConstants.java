/*
 * Process-wide mutable static values shared by the ad, dialog and notification helpers:
 * notification ids and intent extra keys, ad flags and network labels, the screen size that
 * AppUtils.updateScreenSize fills in and the dialogs read, and a consent holder.
 */
package app.ads;

import android.os.Environment;

import com.common.module.model.Consent;

import java.io.File;

public class AppConstants {
    /**
     * Package-private; DataFileHelper appends it to the app's private data directory to name its
     * single data file.
     */
    static String adDataFileName = "adDataFile";
    public static String launchedFromNotifExtra = "launchedFromNotif";
    public static String fromNotificationExtra = "fromNotification";
    public static int notifIdOne = 1122;
    public static int notifIdTwo = 1133;
    public static int notifIdThree = 1144;
    public static int notifIdFour = 1155;
    public static int notifIdFive = 1166;
    public static int notifIdSix = 1177;
    public static boolean adsEnabled = true;
    public static boolean adLoadedFlag = false;
    public static String adxNetworkName = "Adx";
    public static String adMobNetworkName = "AdMob";
    /**
     * Stays 0 until AppUtils.updateScreenSize runs, so that call must come before any dialog that
     * sizes itself from it.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String photoBlenderDir = Environment.getExternalStorageDirectory() + File.separator + "Photo Blender";
    public static boolean fullScreenAdShowing = false;
    public static Consent consent;
}
