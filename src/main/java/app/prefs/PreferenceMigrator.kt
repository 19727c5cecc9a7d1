/*
 * Brings the SettingKey store up to the current format once per preferences version. migrate first
 * records the launch version, then returns if the stored format already matches. Otherwise it
 * either seeds defaults or copies values out of the default SharedPreferences and then clears
 * them. migrateLegacy drives the private LegacyPreferenceReader, whose copy methods write only
 * keys present in the old file, and then patches orientation data by hand. applyDefaults reads
 * ColorTheme.color, so ColorTheme.initColors must run before migrate, and Settings.initialize
 * calls them in that order.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import androidx.preference.PreferenceManager

/**
 * Handles the details of storing an initializing settings for the app. Updating older settings formats to more recent formats,
 * and applying defaults if there were no previous settings. This class does only migration and initialization, it does not provide
 * an api through which consumers should access the settings.
 */
object PreferenceMigrator {

    fun migrate(context: Context, preferences: PreferenceStore<SettingKey>) {
        // Debug-only check that each SettingKey name's suffix matches the type of its default
        // value; in release builds it does nothing.
        SettingKey.values().checkSuffix()
        // Runs on every launch, before the format check, so the last-launched version stays
        // current even when no migration is needed.
        if (preferences.getInt(SettingKey.APP_VERSION_AT_LAST_LAUNCHED_INT, 0) != 10) {
            preferences.putInt(SettingKey.APP_VERSION_AT_LAST_LAUNCHED_INT, 10)
        }

        if (preferences.getInt(SettingKey.PREFERENCES_VERSION_INT, 0) == 3) return

        // Stored before any migration step, so later launches return at the check above whichever
        // branch below runs.
        preferences.putInt(SettingKey.PREFERENCES_VERSION_INT, 3)

        // Attempt to migrate long-term preferences from previous versions storage mechanisom
        val legacyPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // No legacy values at all is treated as a fresh start, and an install version already in
        // the store is kept.
        if (legacyPreferences.all.isEmpty()) {
            if (!preferences.contains(SettingKey.APP_VERSION_AT_INSTALL_INT)) {
                preferences.putInt(SettingKey.APP_VERSION_AT_INSTALL_INT, 10)
            }
            applyDefaults(preferences)
        } else if (legacyPreferences.getInt(LegacyKey.SETTINGS_VERSION.name, 0) == 2) {

            // Only legacy data whose SETTINGS_VERSION is 2 is copied; any other version, including
            // a missing one read as 0, goes to the else branch and is discarded.
            migrateLegacy(legacyPreferences, preferences)

            // Clear old preferences, since they aren't migrated away, and prevent our migration code from running again
            legacyPreferences.edit().clear().apply()

        } else {
            // Clear old preferences, since they don't exist in anything but old, literal formats. Older formats won't be migrated.
            legacyPreferences.edit().clear().apply()
            if (!preferences.contains(SettingKey.APP_VERSION_AT_INSTALL_INT)) {
                preferences.putInt(SettingKey.APP_VERSION_AT_INSTALL_INT, 10)
            }
            applyDefaults(preferences)
        }
    }

    /**
     * Each legacy key is read with the type its new key's suffix names, and a key absent from the
     * legacy file leaves that store entry untouched.
     */
    private fun migrateLegacy(legacyPreferences: SharedPreferences, store: PreferenceStore<SettingKey>) {
        LegacyPreferenceReader(legacyPreferences, store).apply {
            copyInt(LegacyKey.APP_VERSION_AT_INSTALL, SettingKey.APP_VERSION_AT_INSTALL_INT)
            copyLong(LegacyKey.REVIEW_INTERVAL_RANDOM_FACTOR, SettingKey.REVIEW_INTERVAL_RANDOM_FACTOR_LONG)
            copyLong(LegacyKey.TIME_FIRST_USE, SettingKey.TIME_FIRST_USE_LONG)
            copyLong(LegacyKey.TIME_FIRST_REVIEW, SettingKey.TIME_FIRST_REVIEW_LONG)
            copyInt(LegacyKey.COUNT_ORIENTATION_CHANGED, SettingKey.COUNT_ORIENTATION_CHANGED_INT)
            copyInt(LegacyKey.COUNT_REVIEW_DIALOG_CANCELED, SettingKey.COUNT_REVIEW_DIALOG_CANCELED_INT)
            copyBoolean(LegacyKey.REVIEW_REPORTED, SettingKey.REVIEW_REPORTED_BOOLEAN)
            copyBoolean(LegacyKey.REVIEW_REVIEWED, SettingKey.REVIEW_REVIEWED_BOOLEAN)
            copyInt(LegacyKey.ORIENTATION, SettingKey.ORIENTATION_INT)
            copyBoolean(LegacyKey.RESIDENT, SettingKey.RESIDENT_BOOLEAN)
            copyInt(LegacyKey.COLOR_FOREGROUND, SettingKey.COLOR_FOREGROUND_INT)
            copyInt(LegacyKey.COLOR_BACKGROUND, SettingKey.COLOR_BACKGROUND_INT)
            copyInt(LegacyKey.COLOR_FOREGROUND_SELECTED, SettingKey.COLOR_FOREGROUND_SELECTED_INT)
            copyInt(LegacyKey.COLOR_BACKGROUND_SELECTED, SettingKey.COLOR_BACKGROUND_SELECTED_INT)
            copyBoolean(LegacyKey.NOTIFY_SECRET, SettingKey.NOTIFY_SECRET_BOOLEAN)
            copyBoolean(LegacyKey.AUTO_ROTATE_WARNING, SettingKey.AUTO_ROTATE_WARNING_BOOLEAN)
            copyBoolean(LegacyKey.USE_BLANK_ICON_FOR_NOTIFICATION, SettingKey.USE_BLANK_ICON_FOR_NOTIFICATION_BOOLEAN)

            // Runs after the plain ORIENTATION copy so it can override it: with USE_FULL_SENSOR
            // true and ORIENTATION missing or UNSPECIFIED, the stored orientation becomes
            // FULL_SENSOR, while a legacy ORIENTATION of landscape stays as copied.
            if (legacyPreferences.getBoolean(LegacyKey.USE_FULL_SENSOR.name, false)) {
                if (legacyPreferences.getInt(LegacyKey.ORIENTATION.name, SCREEN_ORIENTATION_UNSPECIFIED) == SCREEN_ORIENTATION_UNSPECIFIED) {
                    store.putInt(SettingKey.ORIENTATION_INT, SCREEN_ORIENTATION_FULL_SENSOR)
                }
            }
            // The list starts from the defaults rather than from legacy data; with USE_FULL_SENSOR
            // on, its first slot changes from UNSPECIFIED to FULL_SENSOR, and the result is stored
            // comma-joined by OrientationCodec.
            val orientations = ColorTheme.orientations.toMutableList()
            if (legacyPreferences.getBoolean(LegacyKey.USE_FULL_SENSOR.name, false)) {
                orientations[0] = SCREEN_ORIENTATION_FULL_SENSOR
            }
            store.putString(SettingKey.ORIENTATION_LIST_STRING, OrientationCodec.join(orientations))
        }
    }

    // Initialize preferences to default values.
    private fun applyDefaults(store: PreferenceStore<SettingKey>) {
        store.putLong(SettingKey.TIME_FIRST_USE_LONG, 0L)
        store.putLong(SettingKey.TIME_FIRST_REVIEW_LONG, 0L)
        store.putInt(SettingKey.COUNT_ORIENTATION_CHANGED_INT, 0)
        store.putInt(SettingKey.COUNT_REVIEW_DIALOG_CANCELED_INT, 0)
        store.putBoolean(SettingKey.REVIEW_REPORTED_BOOLEAN, false)
        store.putBoolean(SettingKey.REVIEW_REVIEWED_BOOLEAN, false)
        store.putInt(SettingKey.ORIENTATION_INT, SCREEN_ORIENTATION_UNSPECIFIED)
        store.putBoolean(SettingKey.RESIDENT_BOOLEAN, false)
        // Needs ColorTheme.initColors to have run, since color is lateinit; these four values
        // match the fallbacks in the Settings color getters and in resetColors.
        store.putInt(SettingKey.COLOR_FOREGROUND_INT, ColorTheme.color.dimBlue)
        store.putInt(SettingKey.COLOR_BACKGROUND_INT, ColorTheme.color.lightBlue)
        store.putInt(SettingKey.COLOR_FOREGROUND_SELECTED_INT, ColorTheme.color.white)
        store.putInt(SettingKey.COLOR_BACKGROUND_SELECTED_INT, ColorTheme.color.brightBlue)
        store.putBoolean(SettingKey.NOTIFY_SECRET_BOOLEAN, false)
        store.putBoolean(SettingKey.AUTO_ROTATE_WARNING_BOOLEAN, true)
        store.putBoolean(SettingKey.USE_BLANK_ICON_FOR_NOTIFICATION_BOOLEAN, false)
        // Uses the same comma format that OrientationCodec.join writes and parseList reads.
        store.putString(SettingKey.ORIENTATION_LIST_STRING, ColorTheme.orientations.joinToString(","))
    }

    /**
     * Pairs the legacy SharedPreferences with the new store so migrateLegacy can make one copy
     * call per key; the 0 or false defaults passed to the getters never take effect, because each
     * copy checks contains first.
     */
    private class LegacyPreferenceReader(
        private val sharedPreferences: SharedPreferences,
        private val preferences: PreferenceStore<SettingKey>
    ) {
        fun copyBoolean(oldKey: LegacyKey, key: SettingKey) {
            if (sharedPreferences.contains(oldKey.name)) {
                preferences.putBoolean(key, sharedPreferences.getBoolean(oldKey.name, false))
            }
        }

        fun copyInt(oldKey: LegacyKey, key: SettingKey) {
            if (sharedPreferences.contains(oldKey.name)) {
                preferences.putInt(key, sharedPreferences.getInt(oldKey.name, 0))
            }
        }

        fun copyLong(oldKey: LegacyKey, key: SettingKey) {
            if (sharedPreferences.contains(oldKey.name)) {
                preferences.putLong(key, sharedPreferences.getLong(oldKey.name, 0L))
            }
        }
    }
}
