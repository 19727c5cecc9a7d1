package com.cyvelia.easyscreenrotation

import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import stubserver.StubServer
import java.nio.file.Path

/** Starts the ad and consent server stand-in on a free loopback port and points the app at it. */
class ServerStandIn : ExternalResource() {
    private lateinit var server: HttpServer
    lateinit var base: String

    override fun before() {
        StubServer.POSTED_SELECTIONS.clear()
        server = StubServer.start(0, Path.of("stubs", "stubserver"))
        base = "http://localhost:" + server.address.port + "/"
        System.setProperty("consent.server.url", base)
        System.setProperty("ad.server.url", base)
    }

    override fun after() {
        System.clearProperty("consent.server.url")
        System.clearProperty("ad.server.url")
        server.stop(0)
    }
}
