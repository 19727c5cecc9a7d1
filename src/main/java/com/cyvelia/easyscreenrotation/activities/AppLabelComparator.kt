/*
 * Orders AppInfo values by label with compareValues; an element of any other type fails the cast
 * with ClassCastException.
 */
package com.cyvelia.easyscreenrotation.activities

import java.util.Comparator

class AppLabelComparator<T>() : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = o1 as ParticularAppRotationActivity.AppInfo
        val b = o2 as ParticularAppRotationActivity.AppInfo
        return compareValues(a.label, b.label)
    }
}
