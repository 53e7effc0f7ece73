/*
 * Turns a login URL into a Custom Tabs intent, delivered through a cold Flow, and defines the
 * state types a login screen can keep around it. Each collection of customTabsSessionFlow emits
 * one ChromeTabIntent. ChromeTabViewState pairs a ChromeTabLoginState with the intent to launch.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

sealed class ChromeTabResult {
    data class ChromeTabIntent(val intent: Intent) : ChromeTabResult()
}

enum class ChromeTabLoginState {
    INIT, CHROME_TABS_READY, CHROME_TABS_INIT_ERROR, DEEPLINK_HANDLING, LOGIN_COMPLETE, LOGIN_CANCELED
}

data class ChromeTabViewState(
    val chromeTabLoginState: ChromeTabLoginState = ChromeTabLoginState.INIT,
    val customTabIntent: Intent? = null,
) {
    /**
     * state and launchIntent are read-only aliases of the two constructor values.
     */
    val state get() = chromeTabLoginState
    val launchIntent get() = customTabIntent
}

/**
 * Emits the Custom Tab intent for the login URL; fails when no Custom Tab provider is installed,
 * which sends the login to the WebView fallback.
 */
internal class ChromeTabFlow(
    private val context: Context,
    @ColorRes private val colorRes: Int,
    private val loginUrl: URL,
) {
    fun customTabsSessionFlow(): Flow<ChromeTabResult> = flow {
        // With a null package list, getPackageName picks an installed browser that supports Custom
        // Tabs and returns null when there is none. In that case the flow throws on collection,
        // before anything is emitted.
        val provider = CustomTabsClient.getPackageName(context, null)
            ?: throw IllegalStateException("No Custom Tab provider installed")
        val params = CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, colorRes)).build()
        // Pinning the intent to the provider package makes the URL open in that browser. The
        // toolbar colour is resolved from the resource each time the flow is collected.
        val intent = CustomTabsIntent.Builder().setDefaultColorSchemeParams(params).build().intent
            .setPackage(provider).setData(Uri.parse(loginUrl.toString()))
        emit(ChromeTabResult.ChromeTabIntent(intent))
    }
}
