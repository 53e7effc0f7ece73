/*
 * Picks the access marker for content from its auth level and the user's login state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import nl.garnolin.mcdpg.amalia.model.AuthLevel

enum class AuthMarkerType {
    None,
    Authenticated,
    Subscribed
    ;

    companion object {
        /**
         * Auth content gives None once logged in and Authenticated otherwise. Free always gives
         * None, and Subscribed always stays Subscribed.
         */
        fun from(contentAuthLevel: AuthLevel, isUserLoggedIn: Boolean) = when (contentAuthLevel) {
            is AuthLevel.Free -> None
            is AuthLevel.Auth -> if (isUserLoggedIn) None else Authenticated
            is AuthLevel.Subscribed -> Subscribed
        }
    }
}
