/*
 * Builds game tracking events with the standard parameter set attached.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

internal class AmaliaGameTrackingEventFactory {

    fun create(
        name: AmaliaGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String,
    ): AmaliaGameTrackingEvent {
        val parameters = mutableMapOf<String, String>().apply {
            put(AmaliaGameTrackingEvent.DefaultParameters.GAME_ID, gameId)
            // The SDK version is a fixed literal written here, not a value passed in by the
            // caller.
            put(AmaliaGameTrackingEvent.DefaultParameters.GAME_SDK_VERSION, "2023.18.2")
            put(AmaliaGameTrackingEvent.DefaultParameters.GAME_SESSION_ID, gameSessionId)

            // Any other origin leaves the playback mode key out, so a game-origin event has three
            // parameters and an overlay event has four.
            if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
                put(
                    AmaliaGameTrackingEvent.DefaultParameters.GAME_PLAYBACK_MODE,
                    AmaliaGameTrackingEvent.Values.GAME_PLAYBACK_MODE_NATIVE_OVERLAY,
                )
            }
        }

        return AmaliaGameTrackingEvent(
            name = name,
            origin = origin,
            parameters = parameters,
        )
    }
}
