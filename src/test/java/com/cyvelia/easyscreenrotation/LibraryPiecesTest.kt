package com.cyvelia.easyscreenrotation

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.d.b
import androidx.core.content.d.c
import androidx.core.content.d.d
import c.h.k.a
import c.h.k.b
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
        assertEquals(views, group.a.toList())
        assertEquals(views, group.a.toList())

        val iterator = group.b()
        iterator.next()
        iterator.next()
        iterator.remove()
        assertEquals(views[2], iterator.next())
        assertEquals(listOf(views[0], views[2]), group.a.toList())
        assertThrows(IndexOutOfBoundsException::class.java) { iterator.next() }
    }

    @Test
    fun requiredAttributesAreReadAndAMissingOneFails() {
        // sorted ascending, as obtainStyledAttributes needs
        val attrs = intArrayOf(android.R.attr.label, android.R.attr.windowBackground, android.R.attr.windowNoTitle)
        val values = app.obtainStyledAttributes(R.style.TransparentBackground, attrs)
        assertEquals(app.getColor(R.color.transparent), values.b(1))
        assertEquals(R.color.transparent, values.c(1))
        assertEquals("true", values.d(2))
        assertThrows(IllegalArgumentException::class.java) { values.d(0) }
        values.recycle()
    }

    @Test
    fun objectEncoderHandsObjectsToTheDefaultEncodingWhichHasNoneForThem() {
        val context = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ObjectEncoderContext::class.java)) { _, _, _ ->
            error("the default encoding writes nothing")
        } as ObjectEncoderContext
        val error = assertThrows(EncodingException::class.java) {
            com.google.firebase.encoders.json.b.a.encode(StringBuilder("x"), context)
        }
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", error.message)
    }
}
