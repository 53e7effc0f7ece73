package net.pellatix.pipoidcsdk.model

/**
 * The redirect URI the login page calls back on: pipoidc://callback/<clientId>.
 */
data class CallbackUri(val clientId: String) {
    override fun toString(): String = "pipoidc://callback/$clientId"
}
