package nl.garnolin.mcdpg.amalia.ui.recycler.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear list for a sticky adapter; it keeps the [headerHandler] that gives it the adapter's items.
 */
class StickyXLayoutManager(context: Context, val headerHandler: StickyHeaderHandler) : LinearLayoutManager(context)
