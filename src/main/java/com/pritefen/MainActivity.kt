package com.pritefen

import android.os.Bundle
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.android.news.mobilehln.R
import core.ReactInstanceHolder
import nl.garnolin.mcdpg.amalia.rn.bridge.MCDPGAmaliaEnginePackage

/** The launcher: the navigation host of the app's tabs and screens, and the React Native host. */
class MainActivity : NavHostActivity() {

    private val holder by lazy { ReactInstanceHolder(application, listOf(AppReactPackage(), AdsReactPackage(), MCDPGAmaliaEnginePackage())) }

    fun getReactInstanceHolder(): ReactInstanceHolder = holder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
