/*
 * Hosts the settings navigation graph in a NavHostFragment, binds the toolbar to its
 * NavController, and can open the terms-of-use destination directly. The companion builders create
 * the launch intents. onCreate reads the marker extra only on a fresh creation, so a recreated
 * activity keeps its restored back stack. A NavigationTracker is attached to the controller with a
 * fixed page identifier.
 */
package com.pritefen.settings

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.pellatix.android.news.mobilehln.R
import com.pritefen.Page
import helpers.setUpActivity
import tracking.NavigationTracker

class SettingsActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SettingsActivity::class.java)
                    .apply { flags = FLAG_ACTIVITY_NEW_TASK }
            )
        }
        /**
         * Only the presence of the extra is checked in onCreate, so the value put under the key
         * does not matter.
         */
        fun createTermsOfUseIntent(context: Context):Intent{
            return Intent(context, SettingsActivity::class.java)
                .apply {
                    flags = FLAG_ACTIVITY_NEW_TASK
                    putExtra("OPEN_TERMS_OF_USE_KEY", "OPEN_TERMS_OF_USE_KEY")
                }
        }

    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setUpActivity(this)
        setContentView(R.layout.setting_activity)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.host_settings_fragment) as NavHostFragment
        val navController = navHost.navController
        // With no drawer, only the graph's start destination is top-level, and the fallback
        // returning false means up navigation is never handled outside the controller.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null, { false })
        val toolbar = findViewById<Toolbar>(R.id.settings_toolbar)!!
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Replaces the click listener set by setupWithNavController: navigateUp returns false at
        // the start destination, and the activity then finishes.
        toolbar.setNavigationOnClickListener {
            if (!navController.navigateUp()) {
                finish()
            }
        }
        // Skipped when restoring state, because the NavController already restores its back stack
        // and navigating again would push terms of use a second time.
        if (savedInstance == null && intent.hasExtra("OPEN_TERMS_OF_USE_KEY")) {

            navController.navigate(
                R.id.terms_of_use_fragment,
                Bundle.EMPTY
            )
        }

    NavigationTracker(navController, lifecycleScope, object : () -> String {
        override fun invoke() = Page.SUPER_MENU.pageWorldIdentifier
    })
    }
}
