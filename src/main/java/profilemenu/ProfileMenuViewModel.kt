/*
 * Keeps the profile screen's state in one state flow, which two coroutines started at construction
 * write to. One coroutine loads the menu sections from the repository, and the other follows
 * authentication info. Each writes only its own field through atomic update-and-copy, so results
 * that arrive together do not overwrite each other. Screens read the state through observeState as
 * a read-only flow.
 */
package profilemenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.ProfileMenuSection
import hs.ErrorType
import hs.toErrorType
import profilemenu.data.ProfileMenuRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.pritefen.theming.ThemeMode
import authentication.AuthenticationService

class ProfileMenuViewModel(
    private val profileMenuRepository: ProfileMenuRepository = ProfileMenuRepository(),
    private val authenticationService: AuthenticationService = AuthenticationService()
) : ViewModel() {

    sealed class MenuState {
        data object Loading : MenuState()
        data class Success(val sections: List<ProfileMenuSection>) : MenuState()
        data class Error(val error: ErrorType) : MenuState()
    }

    data class ProfileState(
        val userInfo: UserInfo?,
        val profileMenuData: MenuState,
        val darkMode: ThemeMode = ThemeMode.SYSTEM
    )

    data class UserInfo(
        val name: String?,
        val email: String?,
        val isLoggedIn: Boolean
    )

    /**
     * The state starts with no user and the menu set to Loading, so observers see a loading state
     * before either coroutine has written.
     */
    private val stateFlow = MutableStateFlow<ProfileState>(
        ProfileState(userInfo = null, profileMenuData = MenuState.Loading)
    )

    fun observeState(): StateFlow<ProfileState> = stateFlow.asStateFlow()

    init {
        loadSectionsData()
        collectUserInfo()
    }

    private fun collectUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            authenticationService.observeAuthenticationInfo().collect { authenticationInfo ->
                stateFlow.update {
                    // A null authentication info still gives a UserInfo, with null name and email
                    // and isLoggedIn false, so userInfo is null only until the first emission.
                    val userInfo = UserInfo(
                        name = authenticationInfo?.name,
                        email = authenticationInfo?.email,
                        isLoggedIn = authenticationInfo?.isLoggedIn ?: false
                    )
                    it.copy(userInfo = userInfo)
                }
            }
        }
    }

    /**
     * This method is public so the menu can be reloaded. Each call starts another collection in
     * viewModelScope, and onStart first resets the menu to Loading. Because catch comes after
     * onEach, a failure in the repository flow or in onEach ends that collection and leaves Error.
     */
    fun loadSectionsData() {
        profileMenuRepository.getProfileMenu()
            .onStart {
                stateFlow.update { currentState ->
                    currentState.copy(
                        profileMenuData = MenuState.Loading
                    )
                }
            }
            .onEach { response ->
                stateFlow.update { currentState ->
                    currentState.copy(
                        profileMenuData = MenuState.Success(response.sections),
                    )
                }
            }
            .catch { throwable ->
                stateFlow.update { currentState ->
                    currentState.copy(
                        profileMenuData = MenuState.Error(throwable.toErrorType())
                    )
                }
            }
            .launchIn(viewModelScope)
    }

}
