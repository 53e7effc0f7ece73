package com.pritefen

import stubs.server.Backends

/** The app as the tests start it (robolectric.properties): every back end's address is its stand-in on this machine (stubs.server.Backends), written before the app's SDKs are made. */
open class TestMainApplication : MainApplication() {
    override fun onCreate() {
        Backends.point(this)
        super.onCreate()
    }
}
