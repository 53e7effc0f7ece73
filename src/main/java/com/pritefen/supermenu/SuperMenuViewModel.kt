package com.pritefen.supermenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.SuperMenuBasic
import en.UserSession
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import qq.SuperMenuUiState
import qq.SuperMenuUseCase
import tq.ErrorMapper

class SuperMenuViewModel(
    private val superMenuUseCase: SuperMenuUseCase = SuperMenuUseCase()
) : ViewModel() {
    /**
     * Starts in the loading state until the first menu load finishes.
     */
    private val _uiState = MutableStateFlow(SuperMenuUiState(isLoading = true))
    /**
     * Sharing starts eagerly, so the state is held from construction until viewModelScope is
     * cancelled.
     */
    val uiState: StateFlow<SuperMenuUiState> = _uiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _uiState.value.toSnapshot(),
    )
    init {
        collectUserName()
        collectUserLoginState()
    }

    /**
     * Clears the loading flag so the UI leaves the spinner on failure.
     */
    private fun updateError(th: Throwable) {
        _uiState.update {
            it.copy(
                isLoading = false,
                hasError = true,
                error = ErrorMapper.map(th),
            )
        }
    }

    private fun updateMenus(menus: List<SuperMenuBasic>) {
        _uiState.update {
            it.copy(
                isLoading = false,
                hasError = false,
                menus = menus,
                error = null,
            )
        }
    }

    /**
     * Each call starts another collection in viewModelScope, so repeated calls run side by side.
     * Because catch sits after onEach, a failure in updateMenus is also reported as an error.
     * After that failure the collection stops.
     */
    fun loadSuperMenuData() {
        superMenuUseCase.loadSuperMenus()
            .onStart { _uiState.update { it.copy(isLoading = true) } }
            .onEach {
               updateMenus(it)
            }
            .catch {
                updateError(it)
            }
            .launchIn(viewModelScope)
    }

    private fun collectUserLoginState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any non-null login state counts as logged in, and null counts as logged out.
            UserSession.loginState().collect { isLoggedIn ->
                _uiState.update { it.copy(isLoggedIn = isLoggedIn != null) }
            }
        }
    }

    private fun collectUserName() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null userInfo clears both the name and the email.
            UserSession.userInfo().collect { userInfo ->
                _uiState.update { it.copy(userName = userInfo?.name, userEmail = userInfo?.email) }
            }
        }
    }

    companion object DateFormatHelper {

        /**
         * Formats the date with the given formatter and applies the business rules:
         * - On Sundays or before 05:00 AM, shows the date of the previous day.
         * - Otherwise, shows the current date.
         *
         * @param formatter The formatter to apply.
         * @return The formatted date as a string.
         */
        private fun formatDate(formatter: DateTimeFormatter): String {
            var currentDateTime = LocalDateTime.now()
            // A Sunday's date is never shown. Sunday 14:00 and Sunday 03:00 both give Saturday's
            // date, and Monday 03:00 gives Sunday's date. The hour comes from the system default
            // time zone.
            if (currentDateTime.dayOfWeek == DayOfWeek.SUNDAY || currentDateTime.hour < 5) {
                currentDateTime = currentDateTime.minusDays(1)
            }
            return formatter.format(currentDateTime)
        }

        /**
         * Returns the current date or the previous day if it's Sunday or before 05:00 AM.
         * The date is formatted as "dd/MM/yy".
         *
         * @return The formatted date as a string.
         */
        fun getDateWithYear(): String {
            val formatter = DateTimeFormatter.ofPattern("dd/MM/yy")
            return formatDate(formatter)
        }

        /**
         * Returns the current date or the previous day if it's Sunday or before 05:00 AM.
         * The date is formatted as "dd/MM".
         *
         * @return The formatted date as a string.
         */
        fun getDayAndMonth(): String {
            val formatter = DateTimeFormatter.ofPattern("dd/MM")
            return formatDate(formatter)
        }
    }
}
