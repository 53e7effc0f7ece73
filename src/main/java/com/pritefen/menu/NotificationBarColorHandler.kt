/*
 * Recolors the status bar for each navigation destination and stops all videos on every
 * destination change. As a lifecycle observer, it attaches its destination listener on create and
 * detaches it on destroy, so the listener lives exactly as long as the observed owner. When
 * RegionUtils.isRegionSelected returns true, only the region onboarding screen gets a different
 * color. Otherwise, groups of destinations map to their world colors.
 */
package com.pritefen.menu

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import helpers.RegionUtils
import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaPlayerManagerPool

class NotificationBarColorHandler(
    private val navController: NavController,
    private val window: Window,
    private val activity: MainActivity,
) : DefaultLifecycleObserver {
    private val destinationListener: NavController.OnDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (RegionUtils.isRegionSelected(activity.hasRegionSelected())) {
                if (destination.id == R.id.on_boarding_region) {
                    setStatusBarColor(R.color.primaryBackgroundColor)
                } else {
                    setStatusBarColor(R.color.region_world_notification_bar_color)
                }
            } else {
                // Destinations not listed here leave the bar color unchanged, but videos are still
                // stopped below.
                when (destination.id) {
                    R.id.all_sections_list,
                    R.id.feedback_screen,
                    R.id.user_profile,
                    R.id.tvguide,
                    R.id.read_later_screen,
                    R.id.news_tab,
                    R.id.search_fragment,
                    R.id.menu_podcasts,
                    R.id.football_center,
                    R.id.obituaries,
                    R.id.podcast_screen,
                    R.id.dossier_screen,
                    R.id.section_screen,
                    -> setStatusBarColor(R.color.news_world_notification_bar_color)

                    R.id.menu_fun -> setStatusBarColor(R.color.fun_world_notification_bar_color)

                    R.id.video_tab,
                    R.id.podcast_from_video,
                    -> setStatusBarColor(R.color.video_world_notification_bar_color)

                    R.id.region_tab,
                    R.id.region_picker,
                    -> setStatusBarColor(R.color.region_world_notification_bar_color)

                    R.id.super_menu_screen -> setStatusBarColor(R.color.super_menu_notification_bar_color)
                }
            }
            // Runs after both branches for every destination, including those with no color
            // mapping.
            MCDPGAmaliaPlayerManagerPool.instance.stopAllVideos()
        }

    private fun setStatusBarColor(
        @ColorRes color: Int,
    ) {
        // Without this flag the window does not draw the system bar background, and the
        // statusBarColor assignment has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(activity, color)

        // The non-null assertion throws if the nav host view is not in this window's hierarchy; a
        // null controller just skips the icon setting.
        val insetsController =
            ViewCompat.getWindowInsetsController(
                window.findViewById<View>(R.id.nav_host_fragment_activity_main)!!,
            )
        // False asks for light-colored status bar icons rather than dark ones.
        insetsController?.isAppearanceLightStatusBars = false
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // If the controller already has a current destination, the listener is invoked for it
        // right away, so the bar is colored without waiting for the next navigation.
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removal mirrors onCreate, so the controller keeps no reference to this handler once the
        // owner is destroyed.
        navController.removeOnDestinationChangedListener(destinationListener)
    }
}
