package com.drasalor.auth.authentication

import net.pellatix.pipoidcsdk.model.LoginResult

sealed class AuthState {
    /** The outcome of a login flow. */
    data class LoginResultState(val result: LoginResult) : AuthState()
}

/**
 * Where a login was started from; sent along with the login request.
 */
data class LoginDrivers(
    val life: String,
    val ctaPage: String,
    val stayLogged: String,
) {
    fun toQueryParameters(): Map<String, String> = mapOf("life" to life, "ctaPage" to ctaPage, "stayLogged" to stayLogged)
}
