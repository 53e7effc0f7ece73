package theming

import android.content.res.Configuration
import com.google.gson.Gson
import com.pritefen.MainApplication
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ConfigRepository

/** The theme variant the app shows now: "dark" or "light". */
object ThemeVariant {
    fun current(): String {
        val night = MainApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }
}

/** Loads the sections' custom look from the config back end (GET theming). */
class ThemingRepository {
    @Suppress("UNCHECKED_CAST")
    suspend fun getTheming(): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
        runCatching { Gson().fromJson(URL(ConfigRepository.baseUrl() + "theming").readText(), Map::class.java) as Map<String, Any> }
    }
}
