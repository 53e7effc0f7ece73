/*
 * Base for data-bound list items. populate attaches the binding, publishes this wrapper as its
 * wrapper variable, marks the item populated and clears invalid. While invalid is set, contentHash
 * and contentId skip the abstract calls.
 */
package nl.garnolin.mcdpg.amalia.ui.recycler.wrapper

import androidx.databinding.ViewDataBinding
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.ui.BR

abstract class BaseItemWrapper<Binding : ViewDataBinding>(
    open var layout: Int,
    var span: Int,
) : Serializable {

    open val contentHash: String
        get() = if (invalid) "" else contentHash()
    
    open val contentId: String
        get() = if (invalid) "" else contentId()
    
    var invalid: Boolean = false
    var populated: Boolean = false
    
    lateinit var B: Binding

    abstract fun contentHash(): String
    abstract fun contentId(): String
    
    open fun invalidate() {
        invalid = true
    }
    
    /**
     * Needs populate to have run first, because B is lateinit and reading it before then throws.
     */
    fun notifyChange() {
        B.notifyChange()
        populate(B)
    }

    open fun populate(binding: Binding) {
        B = binding
        binding.setVariable(BR.wrapper, this)
        binding.executePendingBindings()
        invalid = false
        populated = true
    }
}
