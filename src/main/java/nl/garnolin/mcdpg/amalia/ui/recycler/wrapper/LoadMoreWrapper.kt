/*
 * List item whose hash and id are one fixed constant, so every instance reports the same content.
 */
package nl.garnolin.mcdpg.amalia.ui.recycler.wrapper

import androidx.databinding.ViewDataBinding

open class LoadMoreWrapper<B : ViewDataBinding>(layout: Int, span: Int) : BaseItemWrapper<B>(layout, span) {

    override fun contentHash(): String = "Loading"
    override fun contentId(): String = "Loading"
}
