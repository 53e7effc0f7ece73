/*
 * Shows the region onboarding screen in the app's Material theme and navigates to the region
 * picker when its select button is tapped.
 */
package com.pritefen.region.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.theme.MaterialThemeCompose
import be.pellatix.android.news.mobilehln.R
import region.onboarding.RegionOnBoardingScreen

/** The region world before a region is chosen: the onboarding screen, whose button opens the region picker. */
class RegionOnBoardingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it follows the
            // fragment's view and not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    RegionOnBoardingScreen(onSelectRegionTap = { findNavController().navigate(R.id.region_picker) })
                }
            }
        }
}
