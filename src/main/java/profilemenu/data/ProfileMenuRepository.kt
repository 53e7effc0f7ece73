/*
 * Fetches and parses the profile menu inside one cold flow.
 */
package profilemenu.data

import com.dallania.module.network.model.ProfileMenuResponse
import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import vn.ConfigRepository

/** The profile menu's sections from the app's config back end (GET profilemenu). */
class ProfileMenuRepository(private val baseUrl: () -> String = ConfigRepository::baseUrl) {
    /**
     * Each collection makes a new request, and baseUrl is read at that moment.
     */
    fun getProfileMenu(): Flow<ProfileMenuResponse> = flow {
        // A network or parse failure reaches the collector as an exception.
        emit(Gson().fromJson(URL(baseUrl() + "profilemenu").readText(), ProfileMenuResponse::class.java))
    }.flowOn(Dispatchers.IO)
}
