/*
 * Helpers that create view bindings. The view-group form inflates right away and attaches the
 * layout to this group. The fragment and activity forms return a ViewBindingLazy, which inflates
 * on first access and releases the binding when the lifecycle is destroyed.
 */
package nl.garnolin.mcdpg.amalia.ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

@JvmSynthetic
internal inline fun <VB : ViewBinding> ViewGroup.viewBinding(
    crossinline viewBindingProducer: (LayoutInflater, ViewGroup, Boolean) -> VB
) = run {
    val layoutInflater = LayoutInflater.from(context)
    viewBindingProducer(layoutInflater, this, true)
}

@JvmSynthetic
internal fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    { requireContext() },
    { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
    viewBindingProducer,
    onReleaseBinding
)

@JvmSynthetic
internal fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> = ViewBindingLazy(
    { this },
    { ViewBindingLifecycle.forLifecycleOwner(this) },
    viewBindingProducer,
    onReleaseBinding
)
