/*
 * Hosts the React module "world1" inside a FrameLayout with a skeleton background, started through
 * the MainActivity's React instance holder. A deeplink URL stored earlier through the companion
 * goes into the launch options, and onDestroyView clears it and unmounts the React app, so a
 * stored link is used for one view creation.
 */
package com.pritefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import be.pellatix.android.news.mobilehln.R

import com.facebook.react.ReactRootView

import core.ReactInstanceHolder

class WorldContainerFragment : Fragment() {

  companion object {
    /**
     * Kept in the companion, so it is shared by every instance of this fragment.
     */
    private var pendingUrl: String? = null

    /**
     * Stores [url] so it is passed to the React module as a deeplink the next time the view is created.
     */
    fun setDeeplinkUrl(url: String?) {
      pendingUrl = url
    }
  }

  private val moduleName: String = "world1"

  private var reactRootView: ReactRootView? = null
  private var reactInstanceManager: ReactInstanceHolder? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // If the host isn't a MainActivity the holder stays null, no React app starts and the frame
    // shows only its background.
    reactInstanceManager = (activity as? MainActivity)?.getReactInstanceHolder()
    val frameLayout = FrameLayout(requireContext())
    frameLayout.setBackgroundResource(R.drawable.ic_skeleton)

    val launchOptions = buildLaunchBundle()

    val rootView = ReactRootView(context)
    reactInstanceManager?.startReactApplication(moduleName, launchOptions, rootView)
    reactRootView = rootView
    frameLayout.addView(rootView)
    return frameLayout
  }

  private fun buildLaunchBundle(): Bundle {
    val url = pendingUrl
    return if (url != null) {
      // A URL "x" gives the nested bundle {deeplink: {url: "x"}}; with no URL the launch options
      // are empty.
      bundleOf("deeplink" to bundleOf("url" to url))
    } else {
      Bundle()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    reactInstanceManager = null
    pendingUrl = null

    (view as? ViewGroup)?.removeAllViews()
    reactRootView?.unmountReactApplication()
  }

}
