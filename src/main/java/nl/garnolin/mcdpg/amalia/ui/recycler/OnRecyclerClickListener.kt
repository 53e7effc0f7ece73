package nl.garnolin.mcdpg.amalia.ui.recycler

import android.view.View
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

/**
 * Told when a row of a [BaseRecyclerAdapter] is clicked or long clicked.
 */
interface OnRecyclerClickListener {
    fun onItemClicked(position: Int, holder: BaseViewHolder<*>, view: View?, wrapper: BaseItemWrapper<*>?, payload: Any?)

    /**
     * @return whether the long click was consumed.
     */
    fun onItemLongClicked(position: Int, holder: BaseViewHolder<*>, view: View?, wrapper: BaseItemWrapper<*>?, payload: Any?): Boolean
}
