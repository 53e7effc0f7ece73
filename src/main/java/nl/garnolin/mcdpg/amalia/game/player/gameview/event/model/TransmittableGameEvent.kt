/*
 * Defines the messages the app posts into a game page. TransmittableGameEventMapper encodes them
 * to JSON, with each subtype's SerialName as the discriminator value, and the resulting text
 * doubles as a JavaScript expression.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The events the app posts to a game page, told apart by their "action". */
@Serializable
public sealed interface TransmittableGameEvent {
    @Serializable
    @SerialName("requestPgsdkVersion")
    public data object RequestPgsdkVersion : TransmittableGameEvent

    @Serializable
    @SerialName("setIsApp")
    public data object SetIsApp : TransmittableGameEvent

    @Serializable
    @SerialName("hostInfo")
    public data class HostInfo(val isDarkMode: Boolean) : TransmittableGameEvent

    @Serializable
    @SerialName("initGame")
    public data class InitGame(val startParams: Map<String, String>) : TransmittableGameEvent

    @Serializable
    @SerialName("adBreakEnded")
    public data class AdBreakEnded(val type: Type) : TransmittableGameEvent {
        /**
         * Each constant is written as its SerialName string, so RewardRejected goes out as
         * "rewardRejected", not as the Kotlin constant name.
         */
        @Serializable
        public enum class Type {
            @SerialName("rewardGranted") RewardGranted,
            @SerialName("rewardRejected") RewardRejected,
            @SerialName("completed") Completed,
        }
    }
}
