/*
 * Pulls the ActivityInfo out of a ResolveInfo, as a function value for mapping.
 */
package com.cyvelia.easyscreenrotation.activities

import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo

private object ResolveInfoToActivityInfo : (ResolveInfo) -> ActivityInfo {

    override fun invoke(info: ResolveInfo) = info.activityInfo
}
