package com.pritefen.section

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilehln.R
import tracking.Tracker

/** A section screen: shows the section's "title" argument and asks for the section's data ("key") when it opens. */
abstract class SectionFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract fun onRefreshDataStart(key: String)

    fun getTracker(): SectionTracker = SectionTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.section_title).text = arguments?.getString("title")
        onRefreshDataStart(arguments?.getString("key").orEmpty())
    }

    /** Page views of a section, by the section's path. */
    object SectionTracker {
        fun trackPageView(path: String) = Tracker.trackPageView(mapOf("page_type" to "section", "page_navpath" to path))
    }
}
