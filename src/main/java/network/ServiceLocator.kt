package network

import app.push.support.ChannelNetworkService
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's back-end services (base URL: setting "push_base_url", else R.string.push_base_url). */
object ServiceLocator {
    fun channelNetworkService(): ChannelNetworkService {
        val app = MainApplication.getInstance()
        val baseUrl = app.getSharedPreferences("app_settings", 0).getString("push_base_url", null)
            ?: app.getString(R.string.push_base_url)
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ChannelNetworkService::class.java)
    }
}
