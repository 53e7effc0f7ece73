package storage

import android.content.Context
import com.pritefen.MainApplication

/** The device's current push token, as the messaging service last received it. */
class TokenStorage {
    private val prefs = MainApplication.getInstance().getSharedPreferences("push_token", Context.MODE_PRIVATE)

    fun getToken(): String? = prefs.getString("token", null)

    fun saveToken(token: String) {
        prefs.edit().putString("token", token).apply()
    }
}
