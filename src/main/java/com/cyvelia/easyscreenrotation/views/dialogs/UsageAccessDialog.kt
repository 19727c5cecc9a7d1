/*
 * Explains why usage access is needed, then either starts the request or closes the host activity.
 * OK calls PermissionHelper.requestUsageAccess and dismisses without finishing. Every cancel path,
 * including the Cancel button, goes through onCancel and finishes the activity.
 */
package com.cyvelia.easyscreenrotation.views.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ads.helpers.ActivityHelper
import app.ads.permission.PermissionHelper
import com.cyvelia.easyscreenrotation.R

class UsageAccessDialog : DialogFragment() {

    /**
     * onCancel runs for back press, an outside touch and dialog.cancel(), but not for a plain
     * dismiss, so only the cancel paths finish the activity.
     */
    override fun onCancel(dialog: DialogInterface) {
        activity?.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The activity is captured for the OK click handler, and the dialog cannot be built
        // without one.
        val activity = activity ?: throw IllegalStateException()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_title_usage_access)
            .setMessage(R.string.dialog_message_usage_access)
            .setPositiveButton(R.string.ok) { _, _ ->
                PermissionHelper.requestUsageAccess(activity)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .create()
    }

    companion object {
        fun show(activity: FragmentActivity) {
            if (ActivityHelper.isUnusable(activity)) return

            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.isStateSaved) return
            // The tag differs from the class name, but the duplicate check and show use the same
            // string, so they agree.
            val tag = "UsageAppPermissionDialog"

            if (fragmentManager.findFragmentByTag(tag) != null) return

            UsageAccessDialog().show(fragmentManager, tag)
        }
    }
}
