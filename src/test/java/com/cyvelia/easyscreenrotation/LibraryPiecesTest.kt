/*
 * Checks small library helpers the app ships with against a live Robolectric context: walking and
 * removing a ViewGroup's children, reading required styled attributes, and the JSON encoder's
 * fallback for a type it has no encoder for. Each test stands alone and uses app from AppDriver as
 * its context.
 */
package com.cyvelia.easyscreenrotation

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.d.getColorOrThrow
import androidx.core.content.d.getResourceIdOrThrow
import androidx.core.content.d.getStringOrThrow
import c.h.k.children
import c.h.k.iterator
import com.cyvelia.easyscreenrotation.AppDriver.app
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoderContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    @Test
    fun viewGroupChildrenAreWalkedAndTheIteratorRemovesTheViewJustReturned() {
        val group = FrameLayout(app)
        val views = List(3) { View(app) }
        views.forEach(group::addView)
        assertEquals(views, group.children.toList())
        // Walking the children a second time gives the same list, so the sequence starts over on
        // each walk instead of being used up.
        assertEquals(views, group.children.toList())

        val iterator = group.iterator()
        iterator.next()
        iterator.next()
        // remove() drops the view the last next() returned, views[1], so the following next()
        // gives views[2] from the shifted index.
        iterator.remove()
        assertEquals(views[2], iterator.next())
        assertEquals(listOf(views[0], views[2]), group.children.toList())
        // With two children left and both walked, one more next() runs past the end and throws.
        assertThrows(IndexOutOfBoundsException::class.java) { iterator.next() }
    }

    @Test
    fun requiredAttributesAreReadAndAMissingOneFails() {
        // sorted ascending, as obtainStyledAttributes needs
        val attrs = intArrayOf(android.R.attr.label, android.R.attr.windowBackground, android.R.attr.windowNoTitle)
        val values = app.obtainStyledAttributes(R.style.TransparentBackground, attrs)
        assertEquals(app.getColor(R.color.transparent), values.getColorOrThrow(1))
        assertEquals(R.color.transparent, values.getResourceIdOrThrow(1))
        // windowNoTitle is a boolean in the style and is read back in its string form.
        assertEquals("true", values.getStringOrThrow(2))
        // Index 0, label, has no value in this style, so the OrThrow reader fails instead of
        // returning a default.
        assertThrows(IllegalArgumentException::class.java) { values.getStringOrThrow(0) }
        values.recycle()
    }

    @Test
    fun objectEncoderHandsObjectsToTheDefaultEncodingWhichHasNoneForThem() {
        // Any call on this context throws, so the test passes only if the encoder fails before
        // writing anything to it.
        val context = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ObjectEncoderContext::class.java)) { _, _, _ ->
            error("the default encoding writes nothing")
        } as ObjectEncoderContext
        val error = assertThrows(EncodingException::class.java) {
            com.google.firebase.encoders.json.DefaultFallbackEncoder.INSTANCE.encode(StringBuilder("x"), context)
        }
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", error.message)
    }
}
