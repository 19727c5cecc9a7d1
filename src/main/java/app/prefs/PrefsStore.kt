/*
 * Adapts a SharedPreferences instance to PreferenceDataStore, so preference screens read and write
 * booleans, ints, longs and strings straight through to it. Each put opens a new editor and
 * finishes with apply(), which persists asynchronously.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore

class PrefsStore(private val prefs: SharedPreferences) : PreferenceDataStore() {
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Not part of PreferenceDataStore; it lets callers tell a stored value apart from the default
     * returned by a getter.
     */
    fun contains(key: String) = prefs.contains(key)
    override fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)
    override fun getLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)
    override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
    override fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
