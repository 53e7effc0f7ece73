/*
 * Shows the football center as a section screen whose web address comes from remote config, with a
 * built-in fallback address as the second argument. It reports a page view with fixed section
 * parameters, reports the content to the main activity once its view exists, and pops back to the
 * news tab when asked to return.
 */
package com.pritefen.footballcenter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import tracking.Tracker as Analytics
import base.BaseFragment
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainActivity
import com.pellatix.temptationsdk.data.model.ContentType
import bo.RemoteConfig
import sections.SectionScreen

class FootballCenterFragment : BaseFragment(), SectionScreen {

    /*************************
     * Section Screen Protocol
     * */
    override fun trackScreen() {
        val trackParams = mutableMapOf<String, String>()
        trackParams["page_type"] = "section"
        trackParams["page_screen_name"] = "footballcenter"
        trackParams["page_navpath"] = "|Footballcenter|"
        trackParams["page_world_identifier"] = "Nieuws"
        trackParams["page_category"] = "sport"

        Analytics.trackPageView(trackParams)
    }

    /**
     * Evaluated once, when the fragment is constructed, because it is an initialized property
     * rather than a getter.
     */
    override val sectionUrl: String =
        RemoteConfig.getString(
            arrayOf("nieuws_voetbalcenter_url"),
            "https://www.news.example/voetbalcenter/webview/klassement/jupiler-pro-league",
        )

    // Section screen protocol requires a return method
    override fun returnToNewsTab() {
        // Passing false keeps the news tab on the back stack and removes only the destinations
        // above it.
        findNavController().popBackStack(R.id.news_tab, false)
    }

    /**
     * After the base setup, content is reported only when the host is MainActivity; the safe cast
     * skips reporting under any other activity.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.trackContent(ContentType.SECTION, "voetbalcenter")
    }
}
