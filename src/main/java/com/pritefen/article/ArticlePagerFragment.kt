/*
 * Shows a swipeable pager of article pages that opens on the article chosen in the fragment
 * arguments. That article is put at the front of the list if the list lacks it. The adapter is set
 * before the pager jumps to the start page, and only then is the page callback registered. That
 * callback sends swipe analytics and tells page fragments when they are shown or hidden. Touch
 * slop is raised by reflection, and onDestroyView unregisters the callback and clears both the
 * adapter and the pager reference.
 */
package com.pritefen.article

import adapter.FragmentPageAdapter
import analytics.Analytics
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import be.pellatix.android.news.mobilehln.R
import java.util.WeakHashMap
import page.PageVisibilityAware

class ArticlePagerFragment : Fragment(R.layout.fragment_article) {

    /**
     * Null entries are dropped, and a missing argument gives an empty list.
     */
    private val articleIds: List<String> by lazy {
        arguments?.getStringArray("articleIds")?.toList()?.filterNotNull() ?: listOf()
    }

    private val selectedArticleId: String by lazy {
        arguments?.getString("selectedArticleId").orEmpty()
    }

    private val isFromWidgetOpen: Boolean by lazy {
        arguments?.getBoolean("fromWidgetOpen") ?: false
    }

    private var pager: ViewPager2? = null

    /**
     * Direction comes from the previous position: a move from 3 to 2 reports "Right", and a move
     * from 2 to 3 reports "Left". Selecting the same position again sends nothing.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        private var lastPosition = 0

        private fun sendSwipeEvent(direction: String) {
            Analytics.track("article_swipe",
                mapOf("direction" to direction)
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (lastPosition != position) {
                sendSwipeEvent(if (lastPosition > position) "Right" else "Left")
                (pager?.adapter as? ArticlePagerAdapter)?.notifyPageChanged(position, lastPosition)
            }
            lastPosition = position
        }

        fun setLastPosition(lastPosition: Int) {
            this.lastPosition = lastPosition
        }

    }

    /**
     * Reaches private fields of ViewPager2 and RecyclerView so that a drag must go further before
     * it counts as a swipe; with the default factor a slop of 8 becomes 32. If any step fails, the
     * error is logged and the pager keeps its own slop.
     */
    private fun overrideTouchSlop(pager: ViewPager2, scaleFactor: Int = 4) {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(pager) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * scaleFactor)
        } catch (e: Exception) {
            Log.e("ArticlePagerFragment", "Failure to override ViewPager2 touch slop", e)
        }
    }

    /**
     * The jump has no animation and happens before the callback is registered, so it is not
     * reported as a swipe. Seeding lastPosition makes the first real swipe compare against the
     * start page.
     */
    private fun scrollToArticle(articleIndex: Int) {
        pager?.setCurrentItem(articleIndex, false)
        if (articleIndex != 0) {
            pageChangeListener.setLastPosition(articleIndex)
        }
        pager?.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Runs before super so the pager and its adapter are released along with the view.
     */
    override fun onDestroyView() {
        pager?.unregisterOnPageChangeCallback(pageChangeListener)
        pager?.adapter = null
        pager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager = view.findViewById(R.id.article_view_pager)

        pager?.also { overrideTouchSlop(it) }

        pager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // ViewPager2's first child is its inner RecyclerView. With prefetch off and a view cache
        // of one, fewer article pages stay built.
        val recyclerView = pager?.getChildAt(0) as? RecyclerView
        recyclerView?.layoutManager?.isItemPrefetchEnabled = false
        recyclerView?.setItemViewCacheSize(1)

        // For ids [a, b, c], selecting b gives start 1 and the list unchanged. Selecting d gives
        // [d, a, b, c] and start 0.
        val startIndex = articleIds.indexOf(selectedArticleId)
        val (realStartIndex: Int, realArticleIds: List<String>) = if (startIndex >= 0) {
            // the full list contains the selected article
            startIndex to articleIds
        } else {
            // the full list does NOT contain the selected article
            val idsWithSelected = articleIds.toMutableList()
            idsWithSelected.add(0, selectedArticleId)
            0 to idsWithSelected.toList()
        }

        pager?.adapter = ArticlePagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            realArticleIds.toMutableList(),
            realStartIndex
        )

        scrollToArticle(realStartIndex)
    }

    inner class ArticlePagerAdapter(fragmentManager: FragmentManager,
                                    lifecycle: Lifecycle,
                                    private val articleList: List<String>,
                                    private val activeIndex: Int
    ) : FragmentPageAdapter(fragmentManager, lifecycle) {

        private val fragmentsByPosition: WeakHashMap<Int, Fragment> = WeakHashMap()

        /**
         * Item ids are the article ids' hash codes, and containsItem checks against this same set.
         */
        private val itemIds: Set<Long> = articleList.map { it.hashCode().toLong() }.toSet()

        override fun getItemCount(): Int = articleList.size

        override fun getItemId(position: Int): Long = articleList[position].hashCode().toLong()

        override fun containsItem(itemId: Long): Boolean = itemId in itemIds

        override fun createFragment(position: Int): Fragment {
            // The widget flag is true only for the start page, and only when the pager was opened
            // from the widget.
            val fragment = ArticleFragment.newInstance(articleList[position], (position == activeIndex && isFromWidgetOpen))
            fragmentsByPosition[position] = fragment
            return fragment
        }

        /**
         * Only positions with a recorded fragment that implements PageVisibilityAware get a call.
         * The new page is shown and the previous page is hidden.
         */
        fun notifyPageChanged(position: Int, lastKnownPosition: Int) {
            for (e in fragmentsByPosition) {
                val firstFragment = fragmentsByPosition[position] as? PageVisibilityAware
                val secondFragment = fragmentsByPosition[lastKnownPosition] as? PageVisibilityAware
                if (e.key == position) {
                    firstFragment?.onPageShown()
                } else if (e.key == lastKnownPosition) {
                    secondFragment?.onPageHidden()
                }
            }
        }

    }

    companion object
}
