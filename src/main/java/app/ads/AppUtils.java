/*
 * Stateless static helpers for app-level actions. They build the relaunch intent used from
 * notifications, compute the time to the next 10:00 or 22:00 slot, check connectivity, and open
 * the app settings, store page or share sheet. They also record the display size into AppConstants
 * for the dialog helpers, check which store installed the app, and post a notification on a
 * channel. AppDialogs.showUpdateCheckDialog reaches openPlayStore through here.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.cyvelia.easyscreenrotation.activities.SplashActivity;
import com.module.R;

import app.rotation.common.ads.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    /**
     * NEW_TASK is needed to start an activity from a non-activity context such as a notification.
     * CLEAR_TASK removes any activities already in that task, so the splash screen becomes the
     * root. The boolean extra marks this as a notification launch.
     */
    public static Intent createSplashIntent(Context context) {
        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        splashIntent.putExtra(AppConstants.launchedFromNotifExtra, true);
        return splashIntent;
    }

    // Minutes until 10:00 today, until 22:00 once 10:00 has passed, or until 10:00 tomorrow once
    // 22:00 has passed
    public static long getMinutesUntilNextWindow() {
        // Only the hour, minute and second are overwritten, so all three calendars keep today's
        // date and the current milliseconds.
        Calendar now = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 10);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.HOUR_OF_DAY, 22);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        Date currentTime = now.getTime();
        Date fromTime = startTime.getTime();
        Date toTime = endTime.getTime();
        long difference = fromTime.getTime() - currentTime.getTime();
        // A value of zero or less means 10:00 today is now or already past, so the target moves on
        // to 22:00. For example, at 15:30 the result is 390 minutes.
        if (difference <= 0) {
            difference = toTime.getTime() - currentTime.getTime();
        }
        // Both slots today have passed. At 23:00, for example, the target becomes 10:00 tomorrow,
        // which gives 660 minutes. Calendar.add rolls the date over month and year ends correctly.
        if (difference <= 0) {
            startTime.add(Calendar.DATE, 1);
            difference = startTime.getTimeInMillis() - currentTime.getTime();
        }
        // The conversion truncates, so 89.9 minutes of remaining time gives 89.
        return TimeUnit.MILLISECONDS.toMinutes(difference);
    }


    /**
     * The method first tries the application context's service and falls back to the given
     * context. A null manager or any exception during the check yields false.
     */
    public static boolean isInternetConnected(Context context) {
        boolean connected = false;
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            if (cm != null) {
                // On Lollipop and newer, the active network counts even while it is only
                // connecting. Older versions scan all networks for one that is fully CONNECTED and
                // log the type name of the first match.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    connected = activeNetwork != null
                            && activeNetwork.isConnectedOrConnecting();
                } else {
                    NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
                    if (networkInfos != null) {
                        for (NetworkInfo netInfo : networkInfos) {
                            if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                                AppLog.logInfo("Utils", "isConnectingToInternet: NETWORKNAME=" + netInfo.getTypeName());
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }
        return connected;
    }

    /**
     * A positive code uses startActivityForResult, so the caller receives the code back in
     * onActivityResult. Zero or a negative code does a plain start. The package URI opens this
     * app's own details page.
     */
    public static void openAppSettings(Activity activity, int code) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        if (code > 0) {
            activity.startActivityForResult(intent, code);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The market: scheme is tried first. If no app handles it, ActivityNotFoundException falls
     * through to the web store URL. NO_HISTORY keeps the store page off the back stack, and
     * NEW_TASK allows a non-activity context.
     */
    public static void openPlayStore(Context activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void updateScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the stored size keeps its previous values, which are 0 if the
        // size has never been set.
        if (windowManager == null) {
            return;
        }
        Display display = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        AppConstants.screenWidth = displaySize.x;
        AppConstants.screenHeight = displaySize.y;
    }

    /**
     * Matching uses contains, so any installer name that includes one of these strings counts,
     * such as a package holding "xiaomi". A null installer name, as for a sideloaded or adb
     * install, returns false.
     */
    public static boolean isInstalledFromStore(Context context) {
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback",
                "com.sec.android.app.samsungapps", "com.realmestore.app", "com.amazon.venezia",
                "vivo", "xiaomi", "com.heytap.market"));
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installer != null) {
            for (String fromPlayStoreInstaller : validInstallers) {
                if (installer.contains(fromPlayStoreInstaller)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void shareText(Context context, String str) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Two newlines and this app's store web link are appended after the caller's text.
        intent.putExtra(Intent.EXTRA_TEXT, str + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "Share"));

    }

    /**
     * A null notification manager silently skips posting. Otherwise the method builds the tap
     * intent, ensures the channel exists, and posts a dismiss-on-tap notification under
     * notificationID.
     */
    public static void showNotification(Context context, String channelId, int notificationID, String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 is shared, so notifications reuse the same PendingIntent slot;
            // UPDATE_CURRENT gives it this intent's extras.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before Android 12, FLAG_ONE_SHOT lets this PendingIntent fire only once, while
            // UPDATE_CURRENT still refreshes its extras.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is created on every call on Android O and newer. Creating a channel id
            // that already exists does not reset the importance the user has chosen.
            NotificationChannel mChannel = new NotificationChannel(channelId, context.getString(com.cyvelia.easyscreenrotation.R.string.scheduled_notification), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(context.getString(com.cyvelia.easyscreenrotation.R.string.scheduled_notification));
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(com.cyvelia.easyscreenrotation.R.drawable.ic_notification_icon);
        builder.setContentTitle(title);
        builder.setContentText(message);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);
        builder.setAutoCancel(true);
        builder.setSound(defaultSound);
        // This priority only applies below Android O. From O onward, the channel's
        // IMPORTANCE_DEFAULT decides.
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setColor(color);
        builder.setContentIntent(pendingIntent);
        // Posting again with the same id replaces the earlier notification. AppConstants supplies
        // six distinct ids for separate slots.
        notificationManager.notify(notificationID, builder.build());

    }


}
