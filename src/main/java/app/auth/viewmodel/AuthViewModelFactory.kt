/*
 * Supplies view models to the lifecycle provider: whatever class is requested, create always
 * returns a LoginViewModel built with the given token manager.
 */
package app.auth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drasalor.auth.authentication.AuthTokenManager
import com.drasalor.auth.authentication.LoginViewModel

class AuthViewModelFactory(private val authTokenManager: AuthTokenManager): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoginViewModel(authTokenManager) as T
    }
}
