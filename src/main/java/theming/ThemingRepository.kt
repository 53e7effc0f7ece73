package theming

import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.DarkModeUtils
import vn.ConfigRepository

/** The theme variant the app shows now: "dark" or "light". */
object ThemeVariant {
    fun current(): String {
        return if (DarkModeUtils.isDarkMode()) "dark" else "light"
    }
}

/** Loads the sections' custom look from the config back end (GET theming). */
class ThemingRepository {
    @Suppress("UNCHECKED_CAST")
    suspend fun getTheming(): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
        runCatching { Gson().fromJson(URL(ConfigRepository.baseUrl() + "theming").readText(), Map::class.java) as Map<String, Any> }
    }
}
