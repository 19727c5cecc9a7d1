/*
 * Stores typed values keyed by an enum in a private SharedPreferences file per key enum, wrapped
 * in PrefsStore, and uses each constant's name as the string key. Every getter and putter first
 * passes its value or default to checkSuffix, which prints a warning in debug builds when the
 * key's type suffix disagrees with it.
 */
package app.prefs

import android.content.Context
import kotlin.reflect.KClass

class PreferenceStore<K: Enum<*>>(context: Context, kClass: KClass<K>) {
    /**
     * The file name ends with the enum class's simple name, so each key enum gets its own file;
     * because name is the key, renaming an enum constant leaves its stored value unread.
     */
    private val prefs = PrefsStore( context.getSharedPreferences("example.easyscreenrotation." + kClass.simpleName, Context.MODE_PRIVATE))


    /**
     * Lets callers write key in store; it checks only that the key is present, not the type of its
     * value.
     */
    operator fun contains(key: K ): Boolean {
        return prefs.contains(key.name)
    }

    fun getBoolean(key: K, default: Boolean): Boolean {
        key.checkSuffix(default)
        return prefs.getBoolean(key.name, default)
    }

    fun getInt(key: K, default: Int): Int {
        key.checkSuffix(default)
        return prefs.getInt(key.name, default)
    }

    fun getLong(key: K, default: Long): Long {
        key.checkSuffix(default)
        return prefs.getLong(key.name, default)
    }

    fun getString(key: K, default: String): String {
        key.checkSuffix(default)
        return prefs.getString(key.name, default)!!
    }

    fun putBoolean(key: K, value: Boolean) {
        key.checkSuffix(value)
        prefs.putBoolean(key.name, value)
    }

    fun putInt(key: K, value: Int) {
        key.checkSuffix(value)
        prefs.putInt(key.name, value)
    }

    fun putLong(key: K, value: Long) {
        key.checkSuffix(value)
        prefs.putLong(key.name, value)
    }

    fun putString(key: K, value: String) {
        key.checkSuffix(value)
        prefs.putString(key.name, value)
    }
}
