/*
 * Turns an ActivityInfo into an AppInfo that holds the activity, its label loaded through the
 * given PackageManager as a string, and its package name.
 */
package com.cyvelia.easyscreenrotation.activities

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager

private class ActivityInfoToAppInfo(private val packageManager: PackageManager) :
    (ActivityInfo) -> ParticularAppRotationActivity.AppInfo {

    override fun invoke(info: ActivityInfo) = ParticularAppRotationActivity.AppInfo(
        activityInfo = info,
        label = info.loadLabel(packageManager).toString(),
        packageName = info.packageName
    )
}
