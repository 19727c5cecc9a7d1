/*
 * Shows a help dialog that lists every orientation option with its icon, name and description.
 * onCreateDialog builds a vertical RecyclerView in code and sets it as the AlertDialog's content.
 * OrientationAdapter reads OrientationOptions.options for both the row count and each row's data,
 * and OrientationViewHolder fills one inflated row. The companion show method is the entry point
 * and adds the dialog only when no copy is already present.
 */
package com.cyvelia.easyscreenrotation.views.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.ads.helpers.ActivityHelper
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.control.OrientationOptions
import com.cyvelia.easyscreenrotation.control.OrientationOptions.OptionInfo

class OrientationHelpDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = OrientationAdapter(context)
        // The overscroll glow is turned off, and the fading edge hints that more rows lie above or
        // below.
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.isVerticalFadingEdgeEnabled = true

        // A null listener still closes the dialog, because AlertDialog buttons dismiss it after
        // any click.
        return AlertDialog.Builder(context)
            .setView(recyclerView)
            .setPositiveButton(R.string.ok, null)
            .create()
    }


    class OrientationAdapter(context: Context) : RecyclerView.Adapter<OrientationViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: OrientationViewHolder, position: Int) {
            // position indexes straight into the same list whose size getItemCount reports, so
            // each bound row has a matching option.
            holder.bind(OrientationOptions.options[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrientationViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only so the row's layout params resolve.
            val view = inflater.inflate(R.layout.layout_orientation_item, parent, false)
            return OrientationViewHolder(view)
        }

        override fun getItemCount(): Int {
            return OrientationOptions.options.size
        }
    }

    class OrientationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: OptionInfo) {
            // The views are looked up on every bind instead of being cached in the holder, so
            // these ViewIds ids must exist in layout_orientation_item.
            itemView.findViewById<ImageView>(ViewIds.icon).setImageResource(entity.iconResId)
            itemView.findViewById<TextView>(ViewIds.name).setText(entity.nameResId)
            itemView.findViewById<TextView>(ViewIds.description).setText(entity.descriptionResId)
        }
    }

    companion object {
        /**
         * Returns without showing when ActivityHelper.isUnusable reports the activity, when the
         * manager has already saved its state (a commit then throws IllegalStateException), or
         * when a fragment with this tag exists, so repeated calls yield at most one dialog.
         */
        fun show(activity: FragmentActivity) {
            if (ActivityHelper.isUnusable(activity)) return

            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.isStateSaved) return
            val tag = "OrientationHelpDialog"

            if (fragmentManager.findFragmentByTag(tag) != null) return

            OrientationHelpDialog().show(fragmentManager, tag)
        }
    }
}
