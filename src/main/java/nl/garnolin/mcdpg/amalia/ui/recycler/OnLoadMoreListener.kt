package nl.garnolin.mcdpg.amalia.ui.recycler

/**
 * Asked for the next [page] when a load-more row comes into view.
 */
fun interface OnLoadMoreListener {
    /**
     * @return true when the page is loading, so the next request asks for the page after it.
     */
    fun onLoadMore(page: Int): Boolean
}
