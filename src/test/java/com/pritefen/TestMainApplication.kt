package com.pritefen

import stubs.server.appshell.AppShellServer
import stubs.server.content.ContentServer

/** The app as the tests start it (robolectric.properties): its config and push back ends (settings "config_base_url", "push_base_url") and its content back end ("content_base_url") are the stand-in on this machine. */
open class TestMainApplication : MainApplication() {
    override fun onCreate() {
        stubs.server.Backends.point(this)
        val shell = AppShellServer.start()
        getSharedPreferences("app_settings", 0).edit().putString("config_base_url", shell).putString("push_base_url", shell)
            .putString("content_base_url", ContentServer.start()).commit()
        super.onCreate()
    }
}
