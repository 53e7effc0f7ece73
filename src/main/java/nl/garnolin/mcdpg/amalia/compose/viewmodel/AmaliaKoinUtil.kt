/*
 * Resolves a ViewModel of type T through Koin's resolveViewModel and keeps it in the owner's
 * ViewModelStore. Dependencies are looked up in the Amalia root scope rather than a default Koin
 * context, and the scope is fetched again on every call.
 */
package nl.garnolin.mcdpg.amalia.compose.viewmodel

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.viewmodel.toExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * With the default owner, a composition that has no LocalViewModelStoreOwner throws
 * IllegalStateException. The default extras are derived from that same owner.
 */
@Composable
public inline fun <reified T : ViewModel> getAmaliaViewModel(
    qualifier: Qualifier? = null,
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    extras: CreationExtras = defaultExtras(owner),
    parameters: (() -> ParametersHolder)? = null,
): T {
    val scope = AmaliaKoinScopeProvider.get()
    // Arguments of a navigation back stack entry take precedence over the given extras
    val navExtras = (owner as? NavBackStackEntry)?.arguments?.toExtras(owner)
    // When the owner is a back stack entry with arguments, navExtras replaces the extras argument
    // entirely; the two are not merged. Within one store, each key yields its own instance.
    return resolveViewModel(
        T::class,
        owner.viewModelStore,
        key,
        navExtras ?: extras,
        qualifier,
        scope,
        parameters
    )
}
