/*
 * Wraps the loading layout as a list item. Its content id and its hash are both the layout value
 * as text, so every LoadingWrapper reports the same pair.
 */
package nl.garnolin.mcdpg.amalia.ui.item

import nl.garnolin.mcdpg.amalia.ui.R
import nl.garnolin.mcdpg.amalia.ui.databinding.McdpgHolderLoadingBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

class LoadingWrapper(span: Int = 1) :
    BaseItemWrapper<McdpgHolderLoadingBinding>(R.layout.mcdpg_holder_loading, span) {
    override fun contentHash(): String {
        return layout.toString()
    }

    override fun contentId(): String {
        return layout.toString()
    }
}
