package nl.garnolin.mcdpg.amalia.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.ui.databinding.McdpgHolderLoadingBinding
import nl.garnolin.mcdpg.amalia.ui.item.LoadingWrapper
import nl.garnolin.mcdpg.amalia.ui.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.LoadMoreWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerAdapterTest {

    @Test
    fun loadMoreRowAsksForTheNextPageOnlyAfterAnAcceptedRequest() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        activity.setContentView(recycler)
        val adapter = BaseRecyclerAdapter(activity, recycler, span = 0)
        recycler.adapter = adapter
        val pages = mutableListOf<Int>()
        adapter.setLoadMoreListener { page -> pages += page; page == 1 }

        // Each answer to a page brings one more row and the load-more row again at the end.
        repeat(3) { i ->
            adapter.setData(List(i + 1) { LoadingWrapper() } + LoadMoreWrapper<McdpgHolderLoadingBinding>(R.layout.mcdpg_holder_loading, 1))
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 480, 800)
        }

        // The rows were bound through the data binding classes of this package.
        assertTrue(recycler.findViewHolderForAdapterPosition(0) != null)
        // Page 1 was accepted, so page 2 came next; page 2 was refused, so it is asked again.
        assertEquals(listOf(1, 2, 2), pages)
    }

    @Test
    fun aRowAddedToOrAllRowsClearedFromTheShownListReachTheList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        activity.setContentView(recycler)
        val adapter = BaseRecyclerAdapter(activity, recycler, span = 0)
        recycler.adapter = adapter
        // the rows the list was told of: what it shows
        var told = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        adapter.setData(listOf(LoadingWrapper(), LoadingWrapper()))
        assertEquals(2, told)

        adapter.addData(LoadingWrapper())
        assertEquals(3, told)
        adapter.addData(0, LoadingWrapper())
        assertEquals(4, told)
        adapter.clearData()
        assertEquals(0, told)
    }
}
