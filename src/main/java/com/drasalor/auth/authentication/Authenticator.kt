package com.drasalor.auth.authentication

/** What the single sign-on check asks of the app. */
sealed class Authenticator {
    /** A session of another app was found: the app starts an SSO login. */
    object LoginRequired : Authenticator()
}
