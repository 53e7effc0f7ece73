/*
 * Gson decodes the backend body into this class; only success decides whether onLoggedIn is
 * called.
 */
package be.pellatix.loginsdk.domain

data class FacebookLoginResponse(val success: Boolean,
                                 val errorMessage: String?,
                                 val redirectUrl: String?,
                                 val cookies: List<String>?)
