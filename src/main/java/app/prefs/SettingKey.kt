package app.prefs

/**
 * Keys of the settings store; each name ends with the type of its value.
 */
enum class SettingKey {
    APP_VERSION_AT_INSTALL_INT,
    APP_VERSION_AT_LAST_LAUNCHED_INT,
    PREFERENCES_VERSION_INT,
    REVIEW_INTERVAL_RANDOM_FACTOR_LONG,
    TIME_FIRST_USE_LONG,
    TIME_FIRST_REVIEW_LONG,
    COUNT_ORIENTATION_CHANGED_INT,
    COUNT_REVIEW_DIALOG_CANCELED_INT,
    REVIEW_REPORTED_BOOLEAN,
    REVIEW_REVIEWED_BOOLEAN,
    ORIENTATION_INT,
    ORIENTATION_LIST_STRING,
    RESIDENT_BOOLEAN,
    COLOR_FOREGROUND_INT,
    COLOR_BACKGROUND_INT,
    COLOR_FOREGROUND_SELECTED_INT,
    COLOR_BACKGROUND_SELECTED_INT,
    NOTIFY_SECRET_BOOLEAN,
    AUTO_ROTATE_WARNING_BOOLEAN,
    USE_BLANK_ICON_FOR_NOTIFICATION_BOOLEAN,
    FOREGROUND_PACKAGE_STRING,
    FOREGROUND_PACKAGE_ENABLED_BOOLEAN,
    FOREGROUND_PACKAGE_CHECK_TIME_LONG;

    /** A value of the type the suffix names. */
    fun defaultValue(): Any = when {
        name.endsWith("_BOOLEAN") -> false
        name.endsWith("_INT") -> 0
        name.endsWith("_LONG") -> 0L
        else -> ""
    }
}

/**
 * Keys of the settings of earlier versions, kept in the default SharedPreferences file.
 */
enum class LegacyKey(private val default: Any) {
    SETTINGS_VERSION(0),
    APP_VERSION_AT_INSTALL(0),
    REVIEW_INTERVAL_RANDOM_FACTOR(0L),
    TIME_FIRST_USE(0L),
    TIME_FIRST_REVIEW(0L),
    COUNT_ORIENTATION_CHANGED(0),
    COUNT_REVIEW_DIALOG_CANCELED(0),
    REVIEW_REPORTED(false),
    REVIEW_REVIEWED(false),
    ORIENTATION(0),
    RESIDENT(false),
    COLOR_FOREGROUND(0),
    COLOR_BACKGROUND(0),
    COLOR_FOREGROUND_SELECTED(0),
    COLOR_BACKGROUND_SELECTED(0),
    NOTIFY_SECRET(false),
    AUTO_ROTATE_WARNING(true),
    USE_BLANK_ICON_FOR_NOTIFICATION(false),
    USE_FULL_SENSOR(false);

    fun defaultValue(): Any = default
}
