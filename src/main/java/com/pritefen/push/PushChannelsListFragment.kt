/*
 * Shows the push channel list as a Compose screen whose framing depends on the hosting activity.
 * Inside the onboarding activity the list is drawn bare and no page view is logged; anywhere else
 * a page view is logged and the list sits under a branded toolbar whose up action navigates up.
 */
package com.pritefen.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import analytics.Analytics
import base.BaseFragment
import app.push.support.ChannelsList
import app.theme.MaterialThemeCompose as materialTheme
import app.toolbar.BrandScreenWithToolbar
import be.pellatix.android.news.mobilehln.R
import com.pritefen.onboarding.OnBoardingPushNotificationActivity

/**
 * Fragment for displaying the list of push channels.
 */
class PushChannelsListFragment : BaseFragment() {

    /**
     * Activity-scoped, so every fragment of the hosting activity that asks this way gets the same
     * instance.
     */
    private val viewModel: PushViewModel by activityViewModels()

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Decided once per view creation; both the tracking check and the layout branch below read
        // it.
        val isOnboarding = activity is OnBoardingPushNotificationActivity

        if (!isOnboarding) {
            trackScreenInfo()
        }

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle rather than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                materialTheme {
                    if (isOnboarding) {
                        // Both branches pass !isOnboarding, so padding is false here and true
                        // inside the toolbar branch below.
                        ChannelsList(
                            showHorizontalAndBottomPadding = !isOnboarding,
                            viewModel
                        )
                    } else {
                        BrandScreenWithToolbar(
                            title = stringResource(R.string.settings_all_categories),
                            onNavigateUp = { findNavController().navigateUp() }
                        ) {
                            ChannelsList(
                                showHorizontalAndBottomPadding = !isOnboarding,
                                viewModel
                            )
                        }
                    }
                }
            }
        }
    }

    private fun trackScreenInfo() {
        // Fixed page metadata, sent only outside onboarding and from onCreateView, so each view
        // recreation logs another page view.
        val screenInfo = hashMapOf(
            "page_type" to "other",
            "page_screen_name" to "instellingen/algemeen",
            "page_navpath" to "|instellingen|algemeen|",
            "page_category" to "instellingen",
        )
        Analytics.trackPageView(screenInfo, requireContext())
    }
}
