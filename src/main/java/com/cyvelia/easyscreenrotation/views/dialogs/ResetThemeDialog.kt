/*
 * Asks the user to confirm a theme reset and, on OK, calls onResetTheme on the hosting activity,
 * which does the actual work by implementing OnResetThemeListener.
 */
package com.cyvelia.easyscreenrotation.views.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ads.helpers.ActivityHelper
import com.cyvelia.easyscreenrotation.R

class ResetThemeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host is checked with a safe cast at click time, so an activity that does not
        // implement the listener gets no callback and the dialog simply closes; Cancel only
        // dismisses.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_reset_theme)
            .setMessage(R.string.dialog_message_reset_theme)
            .setPositiveButton(R.string.ok) { _, _ ->
                (activity as? OnResetThemeListener)?.onResetTheme()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    interface OnResetThemeListener {
        fun onResetTheme()
    }

    companion object {
        /**
         * Skips showing when the activity is unusable, after state is saved, or when the tag is
         * already present.
         */
        fun show(activity: FragmentActivity) {
            if (ActivityHelper.isUnusable(activity)) return

            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.isStateSaved) return
            val tag = "ResetThemeDialog"

            if (fragmentManager.findFragmentByTag(tag) != null) return

            ResetThemeDialog().show(fragmentManager, tag)
        }
    }
}
