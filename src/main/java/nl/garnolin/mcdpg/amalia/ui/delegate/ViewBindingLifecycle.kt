/*
 * Passes a lifecycle owner's destroy event on to listeners added through addOnDestroyListener.
 * forLifecycleOwner creates the instance and hooks it to the owner.
 */
package nl.garnolin.mcdpg.amalia.ui.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewBindingLifecycle {

    private val onDestroyListeners: MutableList<() -> Unit> = mutableListOf()

    fun onDestroy() {
        onDestroyListeners.forEach { listener ->
            listener()
        }
        // Clearing after the run means each listener fires at most once per instance.
        onDestroyListeners.clear()
    }

    fun addOnDestroyListener(listener: () -> Unit) {
        onDestroyListeners.add(listener)
    }

    companion object {
        fun forLifecycleOwner(lifecycleOwner: LifecycleOwner) =
            ViewBindingLifecycle().also { observer ->
                lifecycleOwner.lifecycle.addObserver(
                    object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Unregisters this observer so the destroyed owner's lifecycle stops
                            // referencing it.
                            owner.lifecycle.removeObserver(this)
                            observer.onDestroy()
                        }
                    }
                )
            }
    }
}
