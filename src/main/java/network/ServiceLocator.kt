/*
 * Builds a new Retrofit client with a Gson converter on every call, one for the push channel
 * service and one for the terms of use API. Nothing is cached, so callers that keep the returned
 * service avoid rebuilding it.
 */
package network

import android.content.Context
import app.push.support.ChannelNetworkService
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.TermsOfUseApi
import vn.ConfigRepository

/** The app's back-end services (push: setting "push_base_url", else R.string.push_base_url; terms of use: the config back end). */
object ServiceLocator {
    fun channelNetworkService(): ChannelNetworkService {
        val app = MainApplication.getInstance()
        // Only a missing key gives null and falls back to the resource; any stored string is used
        // unchanged.
        val baseUrl = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("push_base_url", null)
            ?: app.getString(R.string.push_base_url)
        // Retrofit rejects a base URL whose path does not end in "/", throwing
        // IllegalArgumentException here.
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ChannelNetworkService::class.java)
    }

    fun termsOfUseApi(): TermsOfUseApi =
        Retrofit.Builder().baseUrl(ConfigRepository.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(TermsOfUseApi::class.java)
}
