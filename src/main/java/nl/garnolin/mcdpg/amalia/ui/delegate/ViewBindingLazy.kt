/*
 * Inflates a binding on first access of value and caches it until the lifecycle from
 * lifecycleProducer is destroyed. At that point onReleaseBinding runs and the cache is cleared, so
 * a later access inflates anew.
 */
package nl.garnolin.mcdpg.amalia.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

internal class ViewBindingLazy<VB : ViewBinding>(
    private val contextProducer: () -> Context,
    private val lifecycleProducer: () -> ViewBindingLifecycle,
    private val viewBindingProducer: (LayoutInflater) -> VB,
    private val onReleaseBinding: ((VB) -> Unit)?
) : Lazy<VB> {

    private var binding: VB? = null

    override val value: VB
        get() = binding ?: createViewBinding()

    override fun isInitialized(): Boolean = binding != null

    private fun createViewBinding(): VB {
        val context = contextProducer()
        val inflater = LayoutInflater.from(context)
        val newSdkView = viewBindingProducer(inflater)

        binding = newSdkView
        // Each inflation registers its own listener, so every binding created is released once.
        lifecycleProducer().addOnDestroyListener {
            onReleaseBinding?.invoke(newSdkView)
            binding = null
        }

        return newSdkView
    }
}
