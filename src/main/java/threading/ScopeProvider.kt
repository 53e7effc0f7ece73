/*
 * Open providers of a lifecycle-bound scope and of the main and IO dispatchers. Subclasses can
 * override them, and each class's Default companion serves as the shared instance.
 */
package threading

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The coroutine scope that lives as long as the given owner. */
open class ScopeProvider {
    open fun scopeFor(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    companion object Default : ScopeProvider()
}

open class DispatcherProvider {
    open fun main(): CoroutineDispatcher = Dispatchers.Main

    open fun io(): CoroutineDispatcher = Dispatchers.IO

    companion object Default : DispatcherProvider()
}
