@file:JvmName("ViewGroupKt")

package c.h.k

import android.view.View
import android.view.ViewGroup

/**
 * Returns a [Sequence] with [Views][View] retrieved from direct children of the [ViewGroup].
 *
 * <aside class="caution">There are no guarantees on when or how often the value returned by
 * [ViewGroup.getChildCount] will be called. [ViewGroup.getChildAt] will be used to
 * iterate over the collection as well.</aside>
 *
 * @see [ViewGroup.getChildAt]
 * @see [ViewGroup.getChildCount]
 * @see [ViewGroup.removeViewAt]
 */
val ViewGroup.children: Sequence<View> get() = object : Sequence<View> {
    // Each iterator call starts a fresh pass from index 0, so the sequence can be walked more than
    // once.
    override fun iterator(): Iterator<View> = this@children.iterator()
}

/**
 * Returns an [Iterator] for [Views][View] from direct children of the [ViewGroup].
 *
 * <aside class="caution">There are no guarantees on when or how often the value returned by
 * [ViewGroup.getChildCount] will be called. [ViewGroup.getChildAt] will be used to
 * iterate over the collection as well.</aside>
 *
 * @see [ViewGroup.getChildAt]
 * @see [ViewGroup.getChildCount]
 * @see [ViewGroup.removeViewAt]
 */
fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {

    private var index = 0

    // Rereads the child at each step, so views added or removed mid-iteration shift what is
    // returned; a null child becomes IndexOutOfBoundsException.
    override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

    // Child count is read on every call, not cached, so the end follows live changes to the group.
    override fun hasNext(): Boolean = index < childCount

    override fun remove() {
        // Steps the cursor back first so the view just returned is removed and the next call to
        // next yields the child that slid into its slot.
        removeViewAt(--index)
    }
}
