package com.common.module.utils;

import android.content.Context;

public class CommonUtils {
    /** Sent by the exit screen when the user leaves the app. */
    public static final String EXIT_BROADCAST = "com.cyvelia.easyscreenrotation.EXIT_BROADCAST";

    /** The display width in pixels; dialogs take their width from it. */
    public static int SCREEN_WIDTH;

    public static void setWindowDimensions(Context context) {
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }
}
