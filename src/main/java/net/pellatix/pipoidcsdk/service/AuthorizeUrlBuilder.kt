/*
 * Fluent builder for the authorize URL. Each setter changes state and returns the builder. build
 * appends the fixed parameters first, then the optional ones, then any extras.
 */
package net.pellatix.pipoidcsdk.service

import android.net.Uri
import java.net.URL
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

/**
 * Builds the OIDC authorize URL (code flow with PKCE S256).
 */
internal class AuthorizeUrlBuilder(
    private val baseUrl: String,
    private val clientId: String,
    private val codeChallenge: String,
    private val appSetIdProvider: AppSetIdProvider?,
    private val sdkLoginType: PipParameters.SdkLoginType,
) {
    /**
     * Defaults to interactive with no appearance; only a non-interactive build adds prompt=none.
     */
    private var interactive = true
    private var appearance: Appearance? = null
    private val extra = LinkedHashMap<String, String>()

    fun interactive(interactive: Boolean) = apply { this.interactive = interactive }
    fun appearance(appearance: Appearance) = apply { this.appearance = appearance }
    fun additionalQueryParameters(parameters: Map<String, String>) = apply { extra.putAll(parameters) }

    fun build(): URL {
        val uri = Uri.parse(baseUrl.trimEnd('/') + "/authorize").buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", "openid email")
            .appendQueryParameter("redirect_uri", CallbackUri(clientId).toString())
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter(PipParameters.SDK_LOGIN_TYPE, sdkLoginType.name)
        if (!interactive) uri.appendQueryParameter("prompt", "none")
        // The appearance is sent as its lowercased enum name, so DEFAULT becomes "default".
        appearance?.let { uri.appendQueryParameter(PipParameters.APPEARANCE, it.name.lowercase()) }
        // Skipped when there is no provider or the provider has no id.
        appSetIdProvider?.appSetId?.let { uri.appendQueryParameter(PipParameters.APP_SET_ID, it) }
        // Extras come last, in first-insertion order. A later additionalQueryParameters call with
        // the same key overwrites the value but keeps the key's place.
        extra.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        return URL(uri.build().toString())
    }
}
