package app.prefs

import com.module.BuildConfig

/**
 * A key name must end with one of these for its type to be checked.
 */
private val suffixes = listOf("_BOOLEAN", "_INT", "_LONG", "_FLOAT", "_STRING")

/**
 * Check that a preference key's suffix matches the type of the given value
 */
fun Enum<*>.checkSuffix(value: Any) {
    // Checks only report through println in debug builds and never throw; release builds skip
    // them.
    if(BuildConfig.DEBUG) {
        if(suffixes.none { name.endsWith(it) }) {
            println("key name has no type suffix: $this:$value")
        } else if(!name.endsWith("_${value::class.simpleName?.uppercase()}")) {
            println("key name has wrong type suffix: $this:$value")
        }
    }
}

/**
 * Check preference key enums for proper suffixes, to indicate the type of preference
 */
fun Array<out Enum<*>>.checkSuffix() {
    // Throws for any enum other than SettingKey or LegacyKey, since only those supply a default
    // value to check against.
    if(BuildConfig.DEBUG) {
        forEach { key ->
            val value = when (key) {
                is SettingKey -> key.defaultValue()
                is LegacyKey -> key.defaultValue()
                else -> throw IllegalStateException("invalid key enum: $key")
            }
            key.checkSuffix(value)
        }
    }
}
