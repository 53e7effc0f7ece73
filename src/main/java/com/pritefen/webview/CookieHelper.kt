/*
 * Writes a fixed set of cookies into the shared WebView CookieManager for one site, covering
 * theme, consent id, auth tokens, user-info token, selected region and platform. setAllCookies
 * derives a leading-dot domain from the base URL, can clear the store first, then calls every
 * setter with that URL and domain. The theme, consent and platform setters write on the caller's
 * thread. The token and region setters launch on the IO scope, so they may finish after
 * setAllCookies returns.
 */
package com.pritefen.webview

import android.content.Context
import android.webkit.CookieManager
import auth.TokenStore
import com.pritefen.db.AppDatabase
import consent.ConsentProviderSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import region.RegionRepositoryImpl
import theme.ThemeSettings
import java.net.URI
import kotlin.coroutines.CoroutineContext

class CookieHelper(private val context: Context) : CoroutineScope {

    /**
     * IO scope shared by the token, region and flush work. Its empty handler means an exception
     * inside a launched block is dropped instead of reaching the thread.
     */
    val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    // A fresh job on every access
    override val coroutineContext: CoroutineContext
        get() = Job()

    fun setAllCookies(baseUrl: String, removeAll: Boolean = false) {
        val host = URI(baseUrl).host?.replace("www.", "") ?: ""
        val domain = ".$host"

        // Clearing is requested before any cookie below is set.
        if (removeAll) {
            CookieManager.getInstance().removeAllCookies {}
        }

        // The three setters that launch coroutines can still be writing after this block has run.
        setPrefersColorSchemeCookie(baseUrl, domain)
        setAuthIdCookie(baseUrl, domain)
        setDpgComponentAtCookie(context, baseUrl, domain)
        setUserInfoTokenCookie(context, baseUrl, domain)
        setUserRegionCookie(context, baseUrl, domain)
        setPlatformCookie(baseUrl, domain)

        // flush persists the in-memory cookie store. It is launched on the IO scope rather than
        // run on the caller's thread.
        scope.launch {
            CookieManager.getInstance().flush()
        }
    }

    private fun setAuthIdCookie(baseUrl: String, domain: String) {
        try {
            // If there is no provider or no consent id, the cookie is still written with an empty
            // value.
            val consentId = ConsentProviderSource.provider()?.consentId ?: ""
            CookieManager.getInstance().setCookie(
                baseUrl,
                "authId=$consentId; domain=$domain; path=/; secure; sameSite=Lax;"
            )
        } catch (e: Exception) {}
    }

    private fun setDpgComponentAtCookie(context: Context, baseUrl: String, domain: String) {
        try {
            // The token is read inside the coroutine. When the reader or the token is null,
            // neither cookie is written and any existing values stay.
            scope.launch {
                val componentAt = TokenStore.reader(context)?.componentAt()
                if (componentAt != null) {
                    CookieManager.getInstance().setCookie(
                        baseUrl,
                        "dpg-component-at=$componentAt; domain=$domain; path=/; httpOnly; secure; sameSite=Lax;"
                    )

                    // The same token is stored under a second name. Both are httpOnly, so page
                    // JavaScript cannot read them.
                    CookieManager.getInstance().setCookie(
                        baseUrl,
                        "pip-access-token=$componentAt; domain=$domain; path=/; httpOnly; secure; sameSite=Lax;"
                    )
                }
            }
        } catch (e: Exception) {}
    }

    private fun setPlatformCookie(baseUrl: String, domain: String) {
        try {
            // These two cookies carry no secure flag, so they are also sent over plain http.
            CookieManager.getInstance().setCookie(baseUrl,"dpg-platform=Android; domain=$domain; path=/;")
            CookieManager.getInstance().setCookie(baseUrl,"mo-component-client=android; domain=$domain; path=/;")
        } catch (e: Exception) {}
    }

    private fun setPrefersColorSchemeCookie(baseUrl: String, domain: String) {
        try {
            val prefersColorScheme = ThemeSettings.colorScheme
            CookieManager.getInstance().setCookie(baseUrl, "prefersColorScheme=$prefersColorScheme; domain=$domain; path=/;")
        } catch (e: Exception) {}
    }

    private fun setUserInfoTokenCookie(context: Context, baseUrl: String, domain: String) {
        try {
            scope.launch {
                // Unlike the component token, this cookie has no httpOnly flag, so page scripts
                // can read it.
                val userInfoToken = TokenStore.reader(context)?.userInfoToken()
                if (userInfoToken != null) {
                    CookieManager.getInstance().setCookie(
                        baseUrl,
                        "dpg-component-uit=$userInfoToken; domain=$domain; path=/; secure; sameSite=Lax;"
                    )
                }
            }
        } catch (e: Exception) {}
    }

    private fun setUserRegionCookie(context: Context, baseUrl: String, domain: String) {
        try {
            scope.launch {
                // The database lookup runs on IO. With no selected region, selectedRegio is
                // written with an empty value.
                val regionRepository = RegionRepositoryImpl(AppDatabase.getInstance(context).dao())
                val region = regionRepository.getSelectedRegion()
                val regionKey = region?.key ?: ""
                CookieManager.getInstance().setCookie(baseUrl, "selectedRegio=$regionKey; domain=$domain; path=/;")
            }
        } catch (e: Exception) {}
    }
}
