package qq

import com.dallania.module.network.model.SuperMenuBasic
import com.google.gson.Gson
import hs.ErrorType
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import vn.ConfigRepository

/** Loads the super menu's entries from the back end (GET supermenu on the config back end's base URL). */
class SuperMenuUseCase(private val baseUrl: () -> String = ConfigRepository::baseUrl) {
    fun loadSuperMenus(): Flow<List<SuperMenuBasic>> = flow {
        emit(Gson().fromJson(URL(baseUrl() + "supermenu").readText(), Array<SuperMenuBasic>::class.java).toList())
    }.flowOn(Dispatchers.IO)
}

/** What the super menu screen shows. */
data class SuperMenuUiState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val error: ErrorType? = null,
    val menus: List<SuperMenuBasic> = emptyList(),
    val isLoggedIn: Boolean = false,
    val userName: String? = null,
    val userEmail: String? = null,
) {
    fun toSnapshot(): SuperMenuUiState = copy()
}
