package com.pritefen

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import helpers.DeepLinkRouter

/** An activity that holds the app's navigation host and routes deep links through its graph. */
abstract class NavHostActivity : AppCompatActivity(), DeepLinkRouter {

    override fun route(uri: Uri) {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
        if (navController.graph.hasDeepLink(uri)) {
            navController.navigate(uri)
        } else {
            // Links the graph doesn't know are the React app's: the news tab opens them.
            WorldContainerFragment.setDeeplinkUrl(uri.toString())
            navController.navigate(R.id.news_tab)
        }
    }
}
