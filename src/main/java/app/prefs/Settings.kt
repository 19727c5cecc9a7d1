/*
 * Typed properties over the SettingKey store: each setter writes one key, and each getter reads it
 * with a fallback that, for keys applyDefaults seeds, equals the seeded value. Settings.initialize
 * must run once before settings is used; it resolves theme colors, opens the store, runs migration
 * and only then publishes the instance. The color getters and resetColors read ColorTheme.color,
 * so they also rely on that initialization.
 */
package app.prefs

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

/**
 * Persists settings across app restarts in [SharedPreferences].
 *
 * - settings should only be accessed using this class, not directly using [SharedPreferences]
 * - each setting key ends with a suffix indicating the data type of the value
 */
class Settings private constructor(private val store: PreferenceStore<SettingKey>) {

    companion object {
        /**
         * Reading it before initialize throws UninitializedPropertyAccessException, and the
         * private setter means only initialize assigns it.
         */
        lateinit var settings: Settings
            private set

        fun initialize(context: Context) {
            // Must come before migrate, because applyDefaults reads ColorTheme.color.
            ColorTheme.initColors(context)
            val store = PreferenceStore(context, SettingKey::class)
            PreferenceMigrator.migrate(context, store)
            settings = Settings(store)
        }
    }

    /**
     * The getter drops any entry that is not an integer and falls back to the default list when
     * nothing remains: "1,x,0" gives [1, 0], while a missing key reads as "" and yields
     * ColorTheme.orientations.
     */
    var orientationList: List<Int>
        set(value) { store.putString(SettingKey.ORIENTATION_LIST_STRING, OrientationCodec.join(value)) }
        get() =
            OrientationCodec.parseList(store.getString(SettingKey.ORIENTATION_LIST_STRING, ""))
                .let { if (it.isEmpty()) ColorTheme.orientations else it }

    var isUseBlankIconForNotification: Boolean
        set(value) { store.putBoolean(SettingKey.USE_BLANK_ICON_FOR_NOTIFICATION_BOOLEAN, value) }
        get() = store.getBoolean(SettingKey.USE_BLANK_ICON_FOR_NOTIFICATION_BOOLEAN, false)

    var isResident: Boolean
        set(value) { store.putBoolean(SettingKey.RESIDENT_BOOLEAN, value) }
        get() = store.getBoolean(SettingKey.RESIDENT_BOOLEAN, false)

    var isAutoRotateWarning: Boolean
        set(value) { store.putBoolean(SettingKey.AUTO_ROTATE_WARNING_BOOLEAN, value) }
        get() = store.getBoolean(SettingKey.AUTO_ROTATE_WARNING_BOOLEAN, true)

    var colorBackground: Int
        set(value) { store.putInt(SettingKey.COLOR_BACKGROUND_INT, value) }
        get() = store.getInt(SettingKey.COLOR_BACKGROUND_INT, ColorTheme.color.lightBlue)

    var colorBackgroundSelected: Int
        set(value) { store.putInt(SettingKey.COLOR_BACKGROUND_SELECTED_INT, value) }
        get() = store.getInt(SettingKey.COLOR_BACKGROUND_SELECTED_INT, ColorTheme.color.brightBlue)

    var colorForeground: Int
        set(value) { store.putInt(SettingKey.COLOR_FOREGROUND_INT, value) }
        get() = store.getInt(SettingKey.COLOR_FOREGROUND_INT, ColorTheme.color.dimBlue)

    var colorForegroundSelected: Int
        set(value) { store.putInt(SettingKey.COLOR_FOREGROUND_SELECTED_INT, value) }
        get() = store.getInt(SettingKey.COLOR_FOREGROUND_SELECTED_INT, ColorTheme.color.white)

    /**
     * Migration does not seed this key or the next two, so they read as an empty package, false
     * and 0 until first written.
     */
    var foregroundPackage: String
        set(value) { store.putString(SettingKey.FOREGROUND_PACKAGE_STRING, value) }
        get() = store.getString(SettingKey.FOREGROUND_PACKAGE_STRING, "")

    var isForegroundPackageEnabled: Boolean
        set(value) { store.putBoolean(SettingKey.FOREGROUND_PACKAGE_ENABLED_BOOLEAN, value) }
        get() = store.getBoolean(SettingKey.FOREGROUND_PACKAGE_ENABLED_BOOLEAN, false)

    var foregroundPackageCheckTime: Long
        set(value) { store.putLong(SettingKey.FOREGROUND_PACKAGE_CHECK_TIME_LONG, value) }
        get() = store.getLong(SettingKey.FOREGROUND_PACKAGE_CHECK_TIME_LONG, 0L)

    var isNotifySecret: Boolean
        set(value) { store.putBoolean(SettingKey.NOTIFY_SECRET_BOOLEAN, value) }
        get() = store.getBoolean(SettingKey.NOTIFY_SECRET_BOOLEAN, false)


    var orientation: Int
        set(value) { store.putInt(SettingKey.ORIENTATION_INT, value) }
        get() = store.getInt(SettingKey.ORIENTATION_INT, SCREEN_ORIENTATION_UNSPECIFIED)

    /**
     * Writes, through the setters, the same four theme colors that applyDefaults seeds, so the
     * reset persists across restarts.
     */
    fun resetColors() {
        colorForeground = ColorTheme.color.dimBlue
        colorBackground = ColorTheme.color.lightBlue
        colorForegroundSelected = ColorTheme.color.white
        colorBackgroundSelected = ColorTheme.color.brightBlue
    }
}
