/*
 * Gives the lifecycle owner's coroutine scope, which is cancelled on destroy.
 */
package app.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object LifecycleScopes {
    fun scopeFor(lifecycleOwner: LifecycleOwner): CoroutineScope = lifecycleOwner.lifecycleScope
}
