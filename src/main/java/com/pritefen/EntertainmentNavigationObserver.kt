/*
 * Listens for app-wide navigation events while its lifecycle owner exists, and invokes the
 * supplied callback when the requested content type is already shown by the current top-level
 * screen. It registers with the NavigationEvents singleton in onCreate and unregisters in
 * onDestroy, so events arrive only once this is observing a lifecycle.
 */
package com.pritefen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import be.pellatix.android.news.mobilehln.R

import core.ContentType

import navigation.NavigationDestination
import navigation.NavigationEvents
import navigation.NavigationListener

class EntertainmentNavigationObserver(
  private val onStackExhaustedAction: () -> Unit,
  private val navController: NavController
) : NavigationListener, DefaultLifecycleObserver {

  /**
   * A null current destination or any id outside this set makes shouldRedirect false before the
   * when is checked.
   */
  private val topLevelDestinationIds = hashSetOf(
    R.id.video_tab,
    R.id.menu_fun,
    R.id.podcast_screen,
    R.id.super_menu_video
  )

  // True when the current screen already shows the content type being navigated to.
  private fun shouldRedirect(type: ContentType) = topLevelDestinationIds.contains(
    navController.currentDestination?.id
  ) && when {
    type == ContentType.VIDEO && navController.currentDestination?.id == R.id.video_tab -> true
    // Both video destinations count as showing VIDEO.
    type == ContentType.VIDEO && navController.currentDestination?.id == R.id.super_menu_video -> true
    type == ContentType.FUN && navController.currentDestination?.id == R.id.menu_fun -> true
    type == ContentType.AUDIO && navController.currentDestination?.id == R.id.podcast_screen -> true
    else -> false
  }

  override fun onNavigate(destination: NavigationDestination) {
    if (
      shouldRedirect(
        destination.type.uppercase().let { ContentType.valueOf(it) }
      )
    ) {
      onStackExhaustedAction()
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    NavigationEvents.getInstance().addListener(this)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    NavigationEvents.getInstance().removeListener(this)
  }
}
