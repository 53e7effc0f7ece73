package nl.garnolin.mcdpg.amalia.ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reads visible positions from the layout manager the recycler view has at the time of the call.
 */
class RecyclerViewPositionHelper private constructor(private val recyclerView: RecyclerView) {

    /**
     * The adapter position of the last visible row, or -1 when there is none or the layout manager
     * is not linear.
     */
    fun findLastVisibleItemPosition(): Int =
        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

    companion object {
        fun createHelper(recyclerView: RecyclerView): RecyclerViewPositionHelper = RecyclerViewPositionHelper(recyclerView)
    }
}
