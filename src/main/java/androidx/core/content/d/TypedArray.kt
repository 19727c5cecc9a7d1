@file:JvmName("TypedArrayKt")

package androidx.core.content.d

import android.content.res.TypedArray
import androidx.annotation.StyleableRes

/**
 * Retrieve a required color value for the specified [index] of the given [TypedArray].
 *
 * @param index Index of attribute to retrieve.
 * @see [TypedArray.getColor]
 */
fun TypedArray.getColorOrThrow(@StyleableRes index: Int): Int {
    // Fails fast when the attribute is absent, so the 0 default below is returned only for a
    // defined value that resolves to 0, never for a missing one.
    checkAttribute(index)
    return getColor(index, 0)
}

/**
 * Retrieve a required resource identifier for the specified [index] of the given [TypedArray].
 *
 * @param index Index of attribute to retrieve.
 * @see [TypedArray.getResourceId]
 */
fun TypedArray.getResourceIdOrThrow(@StyleableRes index: Int): Int {
    checkAttribute(index)
    return getResourceId(index, 0)
}

/**
 * Retrieve a required value for the specified [index] of the given [TypedArray] as text.
 *
 * @param index Index of attribute to retrieve.
 * @see [TypedArray.getString]
 */
fun TypedArray.getStringOrThrow(@StyleableRes index: Int): String {
    checkAttribute(index)
    // Even a defined attribute can yield null here, so the null is turned into an
    // IllegalStateException.
    return checkNotNull(getString(index)) {
        "Attribute value could not be coerced to String."
    }
}

/**
 * Shared precondition for the required getters; throws IllegalArgumentException when the index has
 * no value in the set.
 */
private fun TypedArray.checkAttribute(@StyleableRes index: Int) {
    require(hasValue(index)) {
        "Attribute not defined in set."
    }
}
