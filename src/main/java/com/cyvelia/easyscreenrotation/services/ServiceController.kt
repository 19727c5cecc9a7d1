/*
 * Forwards start, stop and toggle requests to MainService with a stored application context. init
 * must run first, or the lateinit context throws on use.
 */
package com.cyvelia.easyscreenrotation.services

import android.content.Context

object ServiceController {

    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun startService() {
        MainService.start(context)
    }

    fun stopService() {
        MainService.stop(context)
    }

    fun restartService() {
        MainService.toggle(context)
    }
}
