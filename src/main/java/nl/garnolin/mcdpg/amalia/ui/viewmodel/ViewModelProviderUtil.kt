/*
 * Builds a ViewModelProvider.Factory from a lambda. Each create call runs the lambda and casts its
 * result, unchecked, to the requested class.
 */
package nl.garnolin.mcdpg.amalia.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> viewModelFactory(
    crossinline create: () -> VM
): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            return create.invoke() as VM
        }
    }
}
