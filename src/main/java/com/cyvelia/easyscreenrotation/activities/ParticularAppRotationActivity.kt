/*
 * Lists the device's launcher apps, lets the user search them, and stores a screen orientation per
 * package that the user picks from a dialog. onCreate runs init, which wires the toolbar switch,
 * the ads and the search box, then loads the app list on an IO coroutine and passes it to
 * setupAdapter on the main thread. Search text typed before that point is applied once the adapter
 * exists. The nested Adapter filters rows by query and loads icons lazily. A row click opens
 * showOrientationDialog, which writes the choice to AppRotationRules, refreshes that row and
 * restarts the service if it is running. Both coroutine scopes are cancelled in onDestroy.
 */
package com.cyvelia.easyscreenrotation.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.module.storage.AppPref
import com.common.module.view.CustomRecyclerView
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.control.AppRotationRules
import com.cyvelia.easyscreenrotation.control.OrientationOptions
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import com.cyvelia.easyscreenrotation.services.ServiceController
import com.cyvelia.easyscreenrotation.views.dialogs.UsageAccessDialog
import app.ads.displayBanner
import app.ads.displayInterstitial
import app.ads.loadInterstitial
import app.ads.AppConstants
import app.ads.permission.PermissionHelper
import app.callbacks.CompleteListener
import app.prefs.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import soup.neumorphism.NeumorphCardView
import java.util.Locale

/**
 * Shows every launcher app with its stored orientation rule, plus a switch for the per-package
 * feature. It is also its own CompleteListener, so each completion call reloads the ads.
 */
class ParticularAppRotationActivity : BaseBillingActivity(), CompleteListener {

    companion object {
        /**
         * Starts this screen from any Context with a plain explicit intent, with no extra flags or
         * data.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ParticularAppRotationActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Resolved on first use, then reused by onResume and the toolbar switch, which both read
     * isForegroundPackageEnabled; the switch also writes it.
     */
    private val settings: Settings by lazy { Settings.settings }
    /**
     * Stays null until setupAdapter runs on the main thread after the app list loads. Until then
     * applyFilter returns early, and the dialog handlers' ?. calls do nothing.
     */
    private var adapter: Adapter? = null
    /**
     * Runs loadInstalledApps off the main thread and is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Created on the first findViewCached call; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * One row per launcher activity. Only the constructor properties take part in the generated
     * equals, hashCode and toString, so icon, which is declared in the body, does not affect them.
     */
    data class AppInfo(
        val activityInfo: ActivityInfo,
        val label: String,
        val packageName: String,
    ) {
        /**
         * Null until the adapter has loaded it once. After that, later binds of the same AppInfo
         * set the image directly, without starting a coroutine.
         */
        var icon: Drawable? = null
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Keeps the full sorted list and a filtered view of it. The listener receives the adapter
     * position as it was at bind time and the row's package name.
     */
    class Adapter(
        private val context: Context,
        initialList: List<AppInfo>,
        private val listener: (Int, String) -> Unit,
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * The unfiltered list. filter always searches this one, so a shorter query after a longer
         * one gets back every app that matches.
         */
        private val allApps = initialList
        /**
         * Runs icon loads. It is public so the activity can cancel it in onDestroy.
         */
        val scope = CoroutineScope(Dispatchers.IO)
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * The list actually shown. It starts as the full list, and each filter call replaces it
         * rather than editing it.
         */
        private var visibleApps = initialList
        /**
         * Starts empty, so a first filter("") call returns early and visibleApps stays the full
         * list.
         */
        private var lastQuery: String = ""

        /**
         * Fallback icon, fetched once by resolveDefaultIcon and then shared by every row that has
         * no icon of its own.
         */
        private var defaultIcon: Drawable? = null

        /**
         * Expects the query to be already lowercased with Locale.ENGLISH. For example, "view"
         * matches label "Map Viewer" because "map viewer" contains it, and it also matches package
         * "com.example.viewer". An empty query matches every app.
         */
        private fun matchesQuery(appInfo: AppInfo, query: String): Boolean {
            return appInfo.label.toLowerCase(Locale.ENGLISH).contains(query) ||
                    appInfo.packageName.toLowerCase(Locale.ENGLISH).contains(query)
        }

        /**
         * Fills one row: app icon, label, orientation badge and click handler. Each piece is set
         * on every bind because the same view is reused for different rows.
         */
        private fun bind(itemView: View, position: Int, appInfo: AppInfo) {
            // The app stored in the tag lets the icon callback check, once loading ends, whether
            // this view still shows the same app before it sets the image.
            itemView.tag = appInfo
            // Cached icon path: the image is set at once, with no coroutine.
            if (appInfo.icon != null) {
                itemView.findViewById<AppCompatImageView>(R.id.ivAppIcon)
                    .setImageDrawable(appInfo.icon)
            } else {
                // Loads the icon on the IO dispatcher and stores it in appInfo.icon, so the load
                // is paid once per app for the adapter's lifetime.
                scope.launch {
                    // Runs on an IO thread. The view is touched only after the switch to Main
                    // below.
                    val icon = appInfo.activityInfo.loadIcon(context.packageManager)
                    // Whatever loadIcon returns is kept. The default launcher icon is used only
                    // when it returns null.
                    appInfo.icon = icon ?: resolveDefaultIcon()
                    withContext(Dispatchers.Main) {
                        // The view may have been recycled for another row meanwhile
                        if (itemView.tag === appInfo) {
                            itemView.findViewById<AppCompatImageView>(R.id.ivAppIcon)
                                .setImageDrawable(appInfo.icon)
                        }
                    }
                }
            }
            itemView.findViewById<AppCompatTextView>(R.id.tvAppName).text = appInfo.label
            // Read on every bind, so notifyItemChanged after a dialog choice is enough to show the
            // new badge.
            val rotation = AppRotationRules.getRotation(appInfo.packageName)
            // -3 means no orientation is set for this package
            if (rotation != -3) {
                // Picks the first option whose orientation equals the stored value. If none
                // matches, the badge image is not changed.
                val option = OrientationOptions.options.firstOrNull { it.orientation == rotation }
                if (option != null) {
                    Glide.with(context)
                        .load(option.iconResId)
                        .into(itemView.findViewById<AppCompatImageView>(R.id.ivOrientation))
                }
            } else {
                // Resource id 0 clears the image, so a reused row does not keep another app's
                // badge.
                itemView.findViewById<AppCompatImageView>(R.id.ivOrientation).setImageResource(0)
            }
            // The listener captures position as it was at this bind, together with this row's
            // package name.
            itemView.setOnClickListener {
                listener.invoke(position, appInfo.packageName)
            }
        }

        /**
         * Loads R.mipmap.ic_launcher_round on the first call and caches it in defaultIcon. The !!
         * throws if that drawable cannot be resolved.
         */
        private fun resolveDefaultIcon(): Drawable {
            return defaultIcon ?: run {
                val icon = AppCompatResources.getDrawable(context, R.mipmap.ic_launcher_round)!!
                defaultIcon = icon
                icon
            }
        }

        /**
         * Counts the filtered rows, not allApps.
         */
        override fun getItemCount(): Int {
            return visibleApps.size
        }

        /**
         * position indexes visibleApps, so it refers to the filtered list, not to allApps.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            bind(holder.itemView, position, visibleApps[position])
        }

        /**
         * Inflates item_each_app with attachToRoot set to false, because the RecyclerView attaches
         * the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                inflater.inflate(R.layout.item_each_app, parent, false)
            )
        }

        /**
         * Re-filters allApps for the lowercased word and redraws every row. A repeated query
         * returns early with no redraw, including one that differs only in case, such as "Map"
         * after "map".
         */
        fun filter(word: String) {
            // Locale.ENGLISH keeps case folding the same whatever the device language, matching
            // what matchesQuery does to labels and package names.
            val query = word.toLowerCase(Locale.ENGLISH)
            if (query == lastQuery) {
                return
            }
            lastQuery = query
            visibleApps = allApps.filter { matchesQuery(it, query) }
            // The whole list is invalidated because the filtered list can differ at any position.
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The interstitial is requested before the default back handling runs.
     */
    override fun onBackPressed() {
        displayInterstitial()
        super.onBackPressed()
    }

    /**
     * Checked on every resume, so the usage access dialog appears again each time the user comes
     * back without having granted that access.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (!PermissionHelper.hasUsageAccess(this)) {
            UsageAccessDialog.show(this)
        }
    }

    /**
     * Refreshes the warning text from the stored setting on every resume, so a value changed while
     * this screen was away is shown correctly.
     */
    override fun onResume() {
        super.onResume()
        findViewCached<AppCompatTextView>(R.id.package_check_disabled).visibility =
            if (settings.isForegroundPackageEnabled) View.GONE else View.VISIBLE
    }

    override fun getLayoutResId() = R.layout.activity_particular_app_rotation

    /**
     * Hands this activity out as its own CompleteListener.
     */
    override fun getCompletionCallback() = this

    /**
     * Each completion call reloads the banner and interstitial through setupAds.
     */
    override fun onComplete() {
        setupAds()
    }

    /**
     * The toolbar, ads, empty placeholder and search listener are set up before the list exists.
     * The list itself arrives later from the IO coroutine.
     */
    private fun init() {
        setupToolbar()
        setupAds()
        // Ties the empty placeholder to the list, then sets its text and image on the next call.
        findViewCached<CustomRecyclerView>(R.id.rvAppList)
            .setEmptyView(findViewCached(R.id.llEmptyViewMain))
        findViewCached<CustomRecyclerView>(R.id.rvAppList)
            .setEmptyData(getString(R.string.no_apps_found), R.drawable.ic_empty_list, false)
        // Hidden at start so the placeholder does not appear while apps are still loading.
        // applyFilter and setupAdapter decide its visibility later.
        findViewCached<View>(R.id.llEmptyViewMain).visibility = View.GONE
        // Attached before the adapter exists. applyFilter ignores text typed in the meantime, but
        // setupAdapter picks it up.
        setupSearch()
        // loadInstalledApps queries the package manager and loads every label, so it runs on IO.
        // Only setupAdapter, which touches views, switches to Main.
        scope.launch {
            val apps = loadInstalledApps()
            withContext(Dispatchers.Main) {
                setupAdapter(apps)
            }
        }
    }

    private fun setupSearch() {
        findViewCached<EditText>(R.id.search_window).addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filters on every change to the text, not only when editing finishes.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                applyFilter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Any editor action, such as the keyboard's search or done key, hides the keyboard.
        // Returning true reports the action as handled.
        findViewCached<EditText>(R.id.search_window).setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }
    }

    /**
     * Sets up the toolbar look, the back arrow, the title, and the menu switch that turns the
     * per-package feature on and off.
     */
    private fun setupToolbar() {
        findViewCached<androidx.appcompat.widget.Toolbar>(R.id.tbMain)
            .setBackgroundResource(R.drawable.ic_top_bg3)
        findViewCached<AppCompatImageView>(R.id.ivEnd).setImageResource(R.drawable.ic_arrow)
        findViewCached<ImageView>(R.id.ivEnd).visibility = View.VISIBLE
        // The end icon acts as back, so it also shows the interstitial through onBackPressed.
        findViewCached<AppCompatImageView>(R.id.ivEnd).setOnClickListener {
            onBackPressed()
        }
        findViewCached<TextView>(R.id.tvToolbarTitle).text = getString(R.string.app_rotation)
        findViewCached<Toolbar>(R.id.tbMain).inflateMenu(R.menu.each_app)

        // The switch is the action view of the package_check menu item, so the menu must be
        // inflated first. The cast fails if that item's action view is not a SwitchCompat.
        val checkPkg = findViewCached<androidx.appcompat.widget.Toolbar>(R.id.tbMain)
            .menu.findItem(R.id.package_check).actionView as SwitchCompat

        // Set before the listener is attached, so restoring the saved state neither runs the
        // listener nor restarts the service.
        checkPkg.isChecked = settings.isForegroundPackageEnabled
        checkPkg.setOnCheckedChangeListener { _, isChecked ->
            hideKeyboard()
            if (isChecked) {
                // Turning the switch on also sets the MAIN_SERVICE flag to true if it is not
                // already. Turning the switch off leaves that flag as it is.
                if (AppPref.getInstance(this).getValue("MAIN_SERVICE", false).not()) {
                    AppPref.getInstance(this).setValue("MAIN_SERVICE", true)
                }
            }
            // Stored before ServiceController.restartService is called, so the new value is
            // already saved when the restart begins.
            settings.isForegroundPackageEnabled = isChecked
            findViewCached<AppCompatTextView>(R.id.package_check_disabled).visibility =
                if (isChecked) View.GONE else View.VISIBLE
            // Restarts on every toggle, on or off. The dialog handlers, by contrast, restart only
            // a service that is already running.
            ServiceController.restartService()
        }
    }

    /**
     * Called from init and again from each onComplete.
     */
    private fun setupAds() {
        displayBanner(findViewCached<RelativeLayout>(R.id.rlAds))
        loadInterstitial()
    }

    /**
     * Hides the soft keyboard using the search box's window token, whichever view has focus.
     */
    private fun hideKeyboard() {
        val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.hideSoftInputFromWindow(findViewCached<EditText>(R.id.search_window).windowToken, 2)
    }

    /**
     * Returns one entry per launcher activity, excluding this app's own package, sorted by label.
     * A package with several launcher activities gives several rows that share a package name and
     * therefore one rotation rule.
     */
    private fun loadInstalledApps(): List<AppInfo> {
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        var flags = 0
        // MATCH_ALL exists from API 23 on. On older versions the query runs with no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PackageManager.MATCH_ALL
        }

        val packageManager = packageManager

        // Entries without activityInfo are dropped first. Labels are loaded here on the IO thread,
        // so the adapter never calls loadLabel. sortedBy uses plain String order, which is
        // case-sensitive, so "Zeta" sorts before "alpha".
        return packageManager
            .queryIntentActivities(mainIntent, flags)
            .asSequence()
            .mapNotNull { it.activityInfo }
            .filter { it.packageName != packageName }
            .map { AppInfo(it, it.loadLabel(packageManager).toString(), it.packageName) }
            .sortedBy { it.label }
            .toList()
    }

    /**
     * Applies a query to the list and updates the placeholder. It does nothing while adapter is
     * null, that is, until setupAdapter has run.
     */
    private fun applyFilter(query: String) {
        val appAdapter = adapter ?: return
        appAdapter.filter(query)
        // Uses the filtered count. For example, a query that matches no app gives itemCount 0 and
        // shows the placeholder.
        findViewCached<View>(R.id.llEmptyViewMain).visibility =
            if (appAdapter.itemCount != 0) View.GONE else View.VISIBLE
        // Scrolls back to the top so the first match is in view after each change.
        findViewCached<CustomRecyclerView>(R.id.rvAppList).scrollToPosition(0)
    }

    /**
     * Runs on the main thread once the apps are loaded. It builds the adapter, attaches it to the
     * list, applies any text already typed and removes the progress overlay.
     */
    private fun setupAdapter(apps: List<AppInfo>) {
        // Receives the package name of every loaded app, duplicates included, before any
        // filtering.
        AppRotationRules.setPackageList(apps.map { it.packageName })
        // A row click hides the keyboard and opens the orientation dialog for that row's package
        // and bound position.
        adapter = Adapter(this, apps) { position, packageName ->
            hideKeyboard()
            showOrientationDialog(this, packageName, position)
        }
        findViewCached<CustomRecyclerView>(R.id.rvAppList).adapter = adapter
        // Applies text typed during loading. With an empty box, filter("") equals lastQuery and
        // returns early, so all apps stay visible and only the placeholder and scroll position are
        // updated.
        applyFilter(findViewCached<EditText>(R.id.search_window).text.toString())
        // The progress overlay is removed only here, so it stays up for the whole load.
        findViewCached<RelativeLayout>(R.id.rlProgressDialog).visibility = View.GONE
        if (apps.isEmpty()) {
            findViewCached<View>(R.id.llEmptyViewMain).visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new dialog on each call, styles its cards from the package's stored rotation, and
     * wires one click handler per card. Each handler stores its value, refreshes the row at
     * position, restarts the service only if it is running, restyles the cards and dismisses the
     * dialog.
     */
    private fun showOrientationDialog(context: Context, packageName: String, position: Int) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.item_app_orientation)
        // The dialog window's attributes are copied, changed and set back. If window is null,
        // sizing and the transparent background are skipped.
        val layoutParams = WindowManager.LayoutParams()
        dialog.window?.let { window ->
            layoutParams.copyFrom(window.attributes)
            // A transparent window background means only the layout's own drawing shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Replaces the MATCH_PARENT width just set: the dialog takes the screen width minus a
            // tenth, using integer division. For example, 1080 - 1080 / 10 = 1080 - 108 = 972
            // pixels.
            layoutParams.width = AppConstants.screenWidth -  AppConstants.screenWidth / 10
            window.attributes = layoutParams
        }
        // Each option has a card, a text and an icon, except cvClear, which has no icon. All are
        // looked up in the dialog's own content view.
        val cvUnSpecified = dialog.findViewById<NeumorphCardView>(R.id.cvUnSpecified)
        val tvUnspecified = dialog.findViewById<TextView>(R.id.tvUnspecified)
        val ivUnspecified = dialog.findViewById<ImageView>(R.id.ivUnspecified)
        val cvPortrait = dialog.findViewById<NeumorphCardView>(R.id.cvPortrait)
        val tvPortrait = dialog.findViewById<TextView>(R.id.tvPortrait)
        val ivPortrait = dialog.findViewById<ImageView>(R.id.ivPortrait)
        val cvLandscape = dialog.findViewById<NeumorphCardView>(R.id.cvLandscape)
        val tvLandscape = dialog.findViewById<TextView>(R.id.tvLandscape)
        val ivLandscape = dialog.findViewById<ImageView>(R.id.ivLandscape)
        val cvRevPortrait = dialog.findViewById<NeumorphCardView>(R.id.cvRevPortrait)
        val tvRevPortrait = dialog.findViewById<TextView>(R.id.tvRevPortrait)
        val ivRevPortrait = dialog.findViewById<ImageView>(R.id.ivRevPortrait)
        val cvRevLandscape = dialog.findViewById<NeumorphCardView>(R.id.cvRevLandscape)
        val tvRevLandscape = dialog.findViewById<TextView>(R.id.tvRevLandscape)
        val ivRevLandscape = dialog.findViewById<ImageView>(R.id.ivRevLandscape)
        val cvForceSensor = dialog.findViewById<NeumorphCardView>(R.id.cvForceSensor)
        val tvForceSensor = dialog.findViewById<TextView>(R.id.tvForceSensor)
        val ivForceSensor = dialog.findViewById<ImageView>(R.id.ivForceSensor)
        val cvSensorPortrait = dialog.findViewById<NeumorphCardView>(R.id.cvSensorPortrait)
        val tvSensorPortrait = dialog.findViewById<TextView>(R.id.tvSensorPortrait)
        val ivSensorPortrait = dialog.findViewById<ImageView>(R.id.ivSensorPortrait)
        val cvSensorLandscape = dialog.findViewById<NeumorphCardView>(R.id.cvSensorLandscape)
        val tvSensorLandscape = dialog.findViewById<TextView>(R.id.tvSensorLandscape)
        val ivSensorLandscape = dialog.findViewById<ImageView>(R.id.ivSensorLandscape)
        val cvLieRight = dialog.findViewById<NeumorphCardView>(R.id.cvLieRight)
        val tvLieRight = dialog.findViewById<TextView>(R.id.tvLieRight)
        val ivLieRight = dialog.findViewById<ImageView>(R.id.ivLieRight)
        val cvLieLeft = dialog.findViewById<NeumorphCardView>(R.id.cvLieLeft)
        val tvLieLeft = dialog.findViewById<TextView>(R.id.tvLieLeft)
        val ivLieLeft = dialog.findViewById<ImageView>(R.id.ivLieLeft)
        val cvClear = dialog.findViewById<NeumorphCardView>(R.id.cvClear)
        val tvClear = dialog.findViewById<TextView>(R.id.tvClear)

        // Read once when the dialog opens. Every handler closes the dialog, so the next open reads
        // the updated value.
        val rotation = AppRotationRules.getRotation(packageName)
        // Each branch first puts the ten option cards in their plain style, then highlights the
        // one matching the stored value. Any value no branch lists, including -3, leaves the cards
        // as the layout draws them. No branch restyles cvClear.
        when(rotation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue, R.color.darkSkyBlue)
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange, R.color.darkOrange)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.yellow, R.color.darkYellow)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue, R.color.darkSkyBlue)
            }
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green, R.color.darkGreen)
            }
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange, R.color.darkOrange)
            }
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue, R.color.darkSkyBlue)
            }
            // The value stored by the cvLieRight handler.
            101 -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green, R.color.darkGreen)
            }
            // The value stored by the cvLieLeft handler.
            102 -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink, R.color.darkPink)
            }
            // SCREEN_ORIENTATION_UNSPECIFIED is a stored rule of its own, separate from -3, and it
            // highlights cvUnSpecified.
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> {
                applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
                applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
                applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
                applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
                applyHighlightStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink, R.color.darkPink)
            }
        }
        // The value is saved first. The restyling below is only visible until the dismiss at the
        // end of the same click.
        cvUnSpecified.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            // Redraws just that row, so its badge is read again from AppRotationRules. The
            // position is the one captured at bind time.
            adapter?.notifyItemChanged(position)
            // A stopped service stays stopped. Only a running service is restarted.
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            // Same reset sequence as in the opening branches, with cvClear added at the end.
            // cvClear gets a null icon and a null color, which applyCardStyle accepts only
            // together.
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            // The highlight colors match those this value gets when the dialog opens.
            applyHighlightStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink, R.color.darkPink)
            dialog.dismiss()
        }
        // This handler and those below follow the same steps as the cvUnSpecified handler. They
        // differ only in the stored value and in which card is highlighted with which colors.
        cvPortrait.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange, R.color.darkOrange)
            dialog.dismiss()
        }
        cvLandscape.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue, R.color.darkSkyBlue)
            dialog.dismiss()
        }
        cvRevPortrait.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue, R.color.darkSkyBlue)
            dialog.dismiss()
        }
        cvRevLandscape.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            // cvRevLandscape is the only option highlighted in yellow, here and in the opening
            // branch, although its plain tint is orange.
            applyHighlightStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.yellow, R.color.darkYellow)
            dialog.dismiss()
        }
        cvForceSensor.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green, R.color.darkGreen)
            dialog.dismiss()
        }
        cvSensorPortrait.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange, R.color.darkOrange)
            dialog.dismiss()
        }
        cvSensorLandscape.setOnClickListener {
            AppRotationRules.setRotation(packageName, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue, R.color.darkSkyBlue)
            dialog.dismiss()
        }
        cvLieRight.setOnClickListener {
            // 101 is stored as is, and the opening branch for 101 highlights this card.
            AppRotationRules.setRotation(packageName, 101)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green, R.color.darkGreen)
            dialog.dismiss()
        }
        cvLieLeft.setOnClickListener {
            // 102 is stored as is, and the opening branch for 102 highlights this card.
            AppRotationRules.setRotation(packageName, 102)
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            applyHighlightStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink, R.color.darkPink)
            dialog.dismiss()
        }
        cvClear.setOnClickListener {
            // -3 removes the orientation set for the package
            AppRotationRules.setRotation(packageName, -3)
            // The row's badge is then cleared, because bind sets image resource 0 when the stored
            // value is -3.
            adapter?.notifyItemChanged(position)
            if(OrientationSettings.isServiceRunning()) {
                ServiceController.restartService()
            }
            applyCardStyle(context, tvUnspecified, cvUnSpecified, ivUnspecified, R.color.pink)
            applyCardStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            applyCardStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            applyCardStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            applyCardStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            applyCardStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            applyCardStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            applyCardStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            applyCardStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            applyCardStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            applyCardStyle(context, tvClear, cvClear, null, null)
            // cvClear has no icon, so null is passed. Its highlight fills with mediumBlack and
            // uses a black dark shadow.
            applyHighlightStyle(context, tvClear, cvClear, null, R.color.mediumBlack, R.color.black)
            dialog.dismiss()
        }
        // Shown only after every handler is attached.
        dialog.show()
    }

    /**
     * Both style helpers set the same four card properties and the text color, so calling
     * applyCardStyle and then applyHighlightStyle on a card fully replaces its earlier look. If
     * icon is null, only the card and the text change.
     */
    private fun applyHighlightStyle(context: Context, textView: TextView, card: NeumorphCardView, icon: ImageView?, colorId: Int, colorShadowDark: Int) {
        card.setShapeType(1)
        card.setBackgroundColor(ContextCompat.getColor(context, colorId))
        card.setShadowColorDark(ContextCompat.getColor(context, colorShadowDark))
        card.setShadowColorLight(ContextCompat.getColor(context, R.color.transparent))
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        icon?.setColorFilter(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * colorId may be null only when icon is null. The safe call skips evaluating its argument, so
     * the !! is reached only for a non-null icon, and then it throws if colorId is null.
     */
    private fun applyCardStyle(context: Context, textView: TextView, card: NeumorphCardView, icon: ImageView?, colorId: Int?) {
        card.setShapeType(0)
        card.setBackgroundColor(Color.TRANSPARENT)
        card.setShadowColorDark(ContextCompat.getColor(context, R.color.design_default_color_shadow_dark))
        card.setShadowColorLight(ContextCompat.getColor(context, R.color.design_default_color_shadow_light))
        textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        icon?.setColorFilter(ContextCompat.getColor(context, colorId!!))
    }

    /**
     * Work already inside loadInstalledApps or loadIcon is not interrupted. However, their
     * following withContext(Main) steps do not run once the scopes below are cancelled, so no view
     * of this screen is touched after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        adapter?.scope?.cancel()
    }

    /**
     * Looks a view up once per id and returns the cached view afterwards. The cast to T is
     * unchecked, so asking for an id with an incompatible type fails where the result is used.
     * ivEnd is fetched as both AppCompatImageView and ImageView, which works because one extends
     * the other.
     */
    private fun <T : View> findViewCached(id: Int): T {
        // The map is created lazily on the first lookup.
        viewCache = viewCache ?: HashMap()
        return viewCache!!.getOrPut(id) { findViewById<T>(id) } as T
    }
}
