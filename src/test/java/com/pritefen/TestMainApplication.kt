package com.pritefen

import stubs.server.appshell.AppShellServer

/** The app as the tests start it (robolectric.properties): its config back end (setting "config_base_url") is the stand-in on this machine. */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        getSharedPreferences("app_settings", 0).edit().putString("config_base_url", AppShellServer.start()).commit()
        super.onCreate()
    }
}
