/*
 * Holds one row's binding and exposes itself to the layout as the holder variable. It forwards
 * click and long-click calls from the layout to the listener set by the adapter, along with the
 * row's current adapter position. Long-click variants return either the listener's answer (false
 * when no listener is set) or a fixed value chosen by the caller.
 */
package nl.garnolin.mcdpg.amalia.ui.recycler

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.ui.BR
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

class BaseViewHolder<Binding : ViewDataBinding>(
    var binding: Binding,
    var context: Context,
    var adapter: BaseRecyclerAdapter?,
) : RecyclerView.ViewHolder(
    binding.root,
) {
    private var clickListener: OnRecyclerClickListener? = null

    init {
        // Makes this holder reachable from layout expressions, which call the onClick and
        // onLongClick overloads.
        binding.setVariable(BR.holder, this)
    }

    fun onClick(view: View?, wrapper: BaseItemWrapper<*>?) {
        onClick(view, wrapper, null)
    }

    fun onClick(view: View?, wrapper: BaseItemWrapper<*>?, payload: Any?) {
        // Does nothing until the adapter sets a listener.
        clickListener?.onItemClicked(
            bindingAdapterPosition,
            this,
            view,
            wrapper,
            payload,
        )
    }

    fun onLongClick(view: View?, wrapper: BaseItemWrapper<*>?): Boolean {
        return onLongClick(view, wrapper, null)
    }

    fun onLongClick(view: View?, wrapper: BaseItemWrapper<*>?, payload: Any?) : Boolean {
        return clickListener?.onItemLongClicked(
            bindingAdapterPosition,
            this,
            view,
            wrapper,
            payload,
        ) ?: false
    }

    /**
     * The Boolean is the return value, not a payload, and the payload passed on is null.
     */
    fun onLongClick(view: View?, wrapper: BaseItemWrapper<*>?, floatPayload: Boolean): Boolean {
        return onLongClick(view, wrapper, null, floatPayload)
    }

    fun onLongClick(
        view: View?,
        wrapper: BaseItemWrapper<*>?,
        payload: Any?,
        value: Boolean,
    ): Boolean {
        // The listener's answer is discarded, and the caller's value decides whether the long
        // click counts as handled.
        clickListener?.onItemLongClicked(bindingAdapterPosition, this, view, wrapper, payload)
        return value
    }

    fun setOnRecyclerClickListener(clickListener: OnRecyclerClickListener?) {
        this.clickListener = clickListener
    }
}
