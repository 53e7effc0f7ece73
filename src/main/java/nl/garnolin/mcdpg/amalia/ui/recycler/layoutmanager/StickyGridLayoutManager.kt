package nl.garnolin.mcdpg.amalia.ui.recycler.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of [spanCount] columns for a sticky adapter; it keeps the [headerHandler] that gives it the
 * adapter's items.
 */
class StickyGridLayoutManager(
    context: Context,
    spanCount: Int,
    val headerHandler: StickyHeaderHandler,
) : GridLayoutManager(context, spanCount)
