package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

/**
 * The interface between [LazyListScope] and the data provider.
 *
 * @param [Item] The content for one item in the List
 */
interface ItemsProvider<out Item> {

    /**
     * Returns the [Item] at that [index] if it is already loaded. Or return `null` if an item should be shown
     * but we don't have the content yet.
     * Optionally we can initiate a load of content to be stored in the cache so the Item is available the next time.
     */
    fun peek(index: Int): Item?

    /**
     * Returns the [Item] at that [index]. We know we need the contents immediately.
     */
    fun get(index: Int): Item

    /**
     * The total amount of items that this provider provides. This must be a stable value.
     */
    val itemCount: Int

    /**
     * The [State] this list is currently in.
     */
    val state: State

    /**
     * Try to restart the failed [get].
     */
    fun retry()

    /**
     * Possible states the [list][ItemsProvider] can be in.
     */
    sealed interface State {

        /**
         * Nothing going on, list is complete and ready.
         */
        object Idle : State

        /**
         * The list is waiting for it being the visible.
         * Mainly to be able to render some placeholder steady state Loading.
         */
        object LoadingInitial : State

        /**
         * The list is being asked for more items
         */
        object LoadingMore : State

        /**
         * While loading, an exception was thrown by the loading code
         */
        data class ErrorInitial(val e: Throwable) : State

        /**
         * While loading, an exception was thrown by the loading code
         */
        data class ErrorMore(val e: Throwable) : State

        /**
         * The end of the list has been reached
         */
        object AtEnd : State
    }
}
