package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.paging.CombinedLoadStates

/**
 * Index-based source of items for lazy lists. An item may be null while it is not loaded yet.
 */
public interface ItemsProvider<T> {
  /**
   * Current [ItemsProvider] state.
   */
  public val state: State

  public val loadState: CombinedLoadStates

  /**
   * Valid indices for get and peek are 0 until this count.
   */
  public val itemCount: Int

  /**
   * @param index `list` index value
   * @return [T] `nullable` item stored in [ItemsProvider] holder
   */
  public operator fun get(index: Int): T?

  /**
   * @param index `list` index value
   * @return [T] `nullable` item stored in [ItemsProvider] holder
   */
  public fun peek(index: Int): T?

  public fun refresh()

  public fun retry()

  /**
   * ErrorInitial and ErrorMore both carry the failure, which tells a failed initial load or
   * refresh apart from a failed load of more data.
   */
  public sealed interface State {
    /**
     * Initial loading started.
     */
    public object LoadingInitial : State

    /**
     * Initial loading completed successfully.
     */
    public object Idle : State

    /**
     * More data is being loaded.
     */
    public object LoadingMore : State

    /**
     * Ending of pagination has been reached.
     * No more data is available.
     */
    public object AtEnd : State

    /**
     * There was a `failure` when loading more data.
     */
    public data class ErrorMore(val e: Throwable) : State

    /**
     * There was a `failure` when loading initial/refresh data.
     */
    public data class ErrorInitial(val e: Throwable) : State
  }
}
