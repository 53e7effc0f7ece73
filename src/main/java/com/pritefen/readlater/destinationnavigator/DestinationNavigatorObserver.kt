/*
 * Navigates to the read-later screen with the podcasts tab flagged active when told of a podcasts
 * tab destination. It registers itself with the DestinationEventBus provider in onStart and
 * unregisters in onStop, so it is attached only while its lifecycle owner is started.
 */
package com.pritefen.readlater.destinationnavigator

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import be.pellatix.android.news.mobilehln.R

class DestinationNavigatorObserver(private val navController: NavController) :
    DefaultLifecycleObserver {
    private fun setPodcastsTabActive(active: Boolean) {
        // Each call navigates again and passes the flag in a bundle under the
        // "podcasts_tab_active" key.
        navController.navigate(
            R.id.read_later_screen,
            bundleOf(
                "podcasts_tab_active" to active,
            ),
        )
    }

    fun onDestinationChanged(destination: Destination) {
        // Any other destination is ignored.
        if (destination is Destination.Tab.Podcasts) {
            setPodcastsTabActive(active = true)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        DestinationEventBus.instance.provider().register(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Undoes the registration made in onStart.
        DestinationEventBus.instance.provider().unregister()
    }
}
