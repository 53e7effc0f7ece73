package nl.garnolin.mcdpg.amalia.compose.viewmodel

import a5.LocalViewModelStoreOwner
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import h7.NavBackStackEntry
import j30.defaultExtras
import l30.resolveViewModel
import m30.toExtras
import v30.ParametersHolder
import w30.Qualifier
import z4.CreationExtras

/**
 * Works like a Koin view model lookup, but always in the Amalia root scope. Throws if no
 * ViewModelStoreOwner is in composition.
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
    // Extras only affect creation; an instance already held in the owner's store is returned as
    // is.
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
