/*
 * Adapter over a list of item wrappers that picks its layout manager at construction and uses each
 * item's layout as the view type to inflate its binding. Every list change goes through setData,
 * which swaps the list, dispatches a DiffUtil result and clears the load-more guard. The loading
 * and empty states replace the list with a single wrapper. setLoading(true) saves the list shown,
 * and setLoading(false) puts it back. Paging is driven by the scroll listener: when a
 * LoadMoreWrapper is the last visible row, it asks the listener for the current page and blocks
 * further requests until the next setData or setLoadingMore(false).
 */
package nl.garnolin.mcdpg.amalia.ui.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.core.core.helper.KillableTimer
import nl.garnolin.mcdpg.amalia.ui.recycler.layoutmanager.StickyGridLayoutManager
import nl.garnolin.mcdpg.amalia.ui.recycler.layoutmanager.StickyHeaderHandler
import nl.garnolin.mcdpg.amalia.ui.recycler.layoutmanager.StickyXLayoutManager
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.LoadMoreWrapper

@Suppress("TooManyFunctions")
open class BaseRecyclerAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    span: Int = 1,
    sticky: Boolean = false,
    private val loadingWrapper: BaseItemWrapper<*>? = null,
    private val emptyWrapper: BaseItemWrapper<*>? = null,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    private var data = mutableListOf<BaseItemWrapper<*>>()
    /**
     * Filled by setLoading(true) and restored by setLoading(false). It starts empty, so
     * setLoading(false) with no earlier true clears the list.
     */
    private var previousData = listOf<BaseItemWrapper<*>>()
    private var onRecyclerClickListener: OnRecyclerClickListener? = null
    private var timer: KillableTimer? = null
    private var isLoading = false
    private val inflater = LayoutInflater.from(context)
    private val posHelper = RecyclerViewPositionHelper.createHelper(recyclerView)
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Guard that stops repeated load-more requests while the scroll keeps firing.
     */
    private var loadingMore = false
    /**
     * Starts at 1 and grows only when the listener accepts a request.
     */
    private var page = 1
    private var forceNotifyDataSetChanged = false
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        @Suppress("ReturnCount")
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            loadMoreListener ?: return

            if (!loadingMore) {
                val lastInx = posHelper.findLastVisibleItemPosition()
                // The > -1 check covers the case where no visible position is found.
                if (lastInx > -1 && data[lastInx] is LoadMoreWrapper) {
                    loadingMore = true
                    // Example: the first request gets page 1. If it returns true, the next request
                    // gets 2. If it returns false, page 1 is asked again once the guard clears.
                    if (loadMoreListener!!.onLoadMore(page)) {
                        page++
                    }
                }
            }
        }
    }

    init {
        // The layout manager is fixed here, so span and sticky can't change later.
        recyclerView.layoutManager = getLayoutManager(context, sticky, span)
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun getDefaultLayoutManager(context: Context, span: Int): RecyclerView.LayoutManager {
        // Span 0 gives a plain linear list. Any other value gives a grid where each item supplies
        // its own span.
        if (span == 0) return LinearLayoutManager(context)
        val layoutManager = GridLayoutManager(context, span)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position with no item takes the full span count. With span 3, such a row fills
                // the whole width.
                val item = getItem(position) ?: return span
                return item.span
            }
        }

        return layoutManager
    }

    private fun getLayoutManager(context: Context, sticky: Boolean, span: Int): RecyclerView.LayoutManager {
        return if (sticky) getStickyLayoutManager(context, span) else getDefaultLayoutManager(context, span)
    }

    private fun getStickyLayoutManager(context: Context, span: Int): RecyclerView.LayoutManager {
        // The lambda reads the field on each call, so the handler sees every list that setData
        // installs later.
        val stickyHandler = StickyHeaderHandler { this@BaseRecyclerAdapter.data }
        if (span == 0) return StickyXLayoutManager(context, stickyHandler)

        val layoutManager = StickyGridLayoutManager(context, span, stickyHandler)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = getItem(position) ?: return span
                return item.span
            }
        }

        return layoutManager
    }

    fun addData(position: Int, item: BaseItemWrapper<*>) {
        // A copy: setData diffs the shown list against the new one, so the shown list stays as it is.
        val data = data.toMutableList()
        data.add(position, item)
        setData(data)
    }

    fun addData(wrapper: BaseItemWrapper<*>) {
        val data = data.toMutableList()
        data.add(wrapper)
        setData(data)
    }

    fun setOnRecyclerClickListener(onRecyclerClickListener: OnRecyclerClickListener?) {
        this.onRecyclerClickListener = onRecyclerClickListener
        // Rebinds the shown rows so their holders receive the new listener.
        if (data.size > 0) notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource doubles as view type and is inflated directly in onCreateViewHolder.
        // Out-of-range positions give 0.
        return getItem(position)?.layout ?: 0
    }

    fun getItem(position: Int): BaseItemWrapper<*>? {
        return data.getOrNull(position)
    }

    fun clearData() {
        setData(emptyList())
    }

    override fun getItemCount(): Int = data.size

    fun postPendingUpdate(delayMillis: Long) {
        // Each call kills any pending timer and schedules invalidateData after delayMillis, so
        // only the latest call's timer stays pending.
        if (timer != null) timer!!.kill()
        timer = KillableTimer(delayMillis) { this.invalidateData() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Returns without binding when no item exists at the position.
        val item = getItem(position) as? BaseItemWrapper<ViewDataBinding> ?: return

        item.populate(holder.binding)

        // Call if you always want to do something
        onPopulate(item, holder.binding)

        onRecyclerClickListener?.let { holder.setOnRecyclerClickListener(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // viewType is the layout resource that getItemViewType returned.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(this.inflater, viewType, parent, false)
        return BaseViewHolder(binding, context, this)
    }

    fun setData(wrapper: BaseItemWrapper<*>) {
        val data = mutableListOf<BaseItemWrapper<*>>()
        data.add(wrapper)
        setData(data)
    }

    fun setData(wrappers: List<BaseItemWrapper<*>>) {
        // Calculate change and notify recycler
        val oldData = this.data
        // The copy keeps the adapter's list apart from the caller's, and oldData stays intact for
        // the diff.
        this.data = wrappers.toMutableList()

        // Move detection is off. The diff runs on the calling thread.
        DiffUtil.calculateDiff(BaseDiffCallback(oldData, this.data), false).dispatchUpdatesTo(this)

        // When forced, the diff's fine-grained updates are followed by a full rebind.
        if (forceNotifyDataSetChanged) {
            notifyDataSetChanged()
        }

        // Any list change ends the guard, so scrolling to a LoadMoreWrapper can request again.
        loadingMore = false
    }

    /**
     * Generic way to say update the data model.
     */
    open fun invalidateData() = Unit

    /**
     * Each assignment calls invalidateData, even when the value is unchanged.
     */
    var isEndReached = false
        set(value) {
            field = value
            invalidateData()
        }

    /**
     * Set loading and set the loading wrapper in the recycler view.
     */
    fun setLoading(isLoading: Boolean) {
        // Without a loading wrapper this is a no-op, and isLoading keeps its value, so showEmpty
        // is not suppressed.
        if (loadingWrapper == null) return
        this.isLoading = isLoading
        if (isLoading) {
            // Saves whatever is shown. A second true in a row therefore saves the single loading
            // item.
            previousData = data
            setData(listOf(loadingWrapper))
        } else {
            setData(previousData)
        }
    }

    /**
     * Show the empty wrapper in the recycler view.
     */
    fun showEmpty() {
        // While loading, the empty state is not shown.
        if (emptyWrapper != null && !isLoading) {
            setData(listOf(emptyWrapper))
        }
    }

    /**
     * Call this function after the binding has been filled.
     *
     * @param wrapper BaseItemWrapper<*>
     * @param binding ViewDataBinding
     */
    open fun onPopulate(wrapper: BaseItemWrapper<*>, binding: ViewDataBinding) = Unit

    /**
     * Notify an adapter if the data set has changed.
     *
     * @param value Should the data set notify the adapter
     */
    fun setForceNotifyDataSetChanged(value: Boolean) {
        this.forceNotifyDataSetChanged = value
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        this.loadMoreListener = listener
    }

    @Suppress("unused")
    fun setLoadingMore(loadingMore: Boolean) {
        // Lets a caller clear the guard by hand, for example after a failed load that never calls
        // setData.
        this.loadingMore = loadingMore
    }
}
