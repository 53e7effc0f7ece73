/*
 * Opens a URL in a Custom Tab that always shows the page title and can take an optional toolbar
 * color. If launching the tab throws, it retries with a plain ACTION_VIEW intent, and if that also
 * throws, it only logs the error.
 */
package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.garnolin.mcdpg.amalia.sdk.ext.log

class BrowserIntentRouter {

    fun openBrowser(context: Context, url: String, toolbarColor: Int? = null) {
        val validatedUri = Uri.parse(url)
        openCustomTab(context, validatedUri, toolbarColor) {
            // Fall back to a plain ACTION_VIEW intent
            openFallbackBrowser(context, validatedUri)
        }
    }

    /**
     * Any exception from launchUrl, such as no activity being able to handle the URI, triggers
     * onFailure instead of propagating.
     */
    private fun openCustomTab(
        context: Context,
        uri: Uri,
        toolbarColor: Int?,
        onFailure: () -> Unit
    ) {
        // optional modifications to the toolbar color
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true) // show title always
            .setToolbarColor(toolbarColor)
            .build()

        // attempt to launch
        runCatching { customTabsIntent.launchUrl(context, uri) }
            .onFailure { onFailure() }
    }

    /**
     * This is the last resort, so a failure here is logged and swallowed and does not reach the
     * caller.
     */
    private fun openFallbackBrowser(context: Context, uri: Uri) {
        val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
        runCatching { context.startActivity(fallbackIntent) }
            .onFailure { log("Opening custom tab and fallback browser failed: $it") }
    }

    /**
     * With a null color the builder is returned unchanged, which keeps the browser's default
     * toolbar; otherwise the color is applied through the default color scheme params.
     */
    private fun CustomTabsIntent.Builder.setToolbarColor(toolbarColor: Int?): CustomTabsIntent.Builder {
        var intent = this
        toolbarColor?.let { color ->
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(color)
                .build()
                ?.let { intent = intent.setDefaultColorSchemeParams(it) }
        }
        return intent
    }
}
