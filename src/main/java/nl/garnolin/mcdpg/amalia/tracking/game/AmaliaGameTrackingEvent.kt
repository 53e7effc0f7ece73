/*
 * One game tracking event: its name, its origin and a map of string parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

internal data class AmaliaGameTrackingEvent(
    val name: AmaliaGameTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
) {
    /**
     * The factory always fills the id, session and SDK version keys; it sets the playback mode key
     * only for game overlay events.
     */
    object DefaultParameters {
        const val GAME_ID = "game_id"
        const val GAME_SESSION_ID = "game_session_id"
        const val GAME_SDK_VERSION = "game_sdk_version"
        const val GAME_PLAYBACK_MODE = "game_playback_mode"
    }

    object Values {
        const val GAME_PLAYBACK_MODE_NATIVE_OVERLAY = "native-overlay"
    }
}
