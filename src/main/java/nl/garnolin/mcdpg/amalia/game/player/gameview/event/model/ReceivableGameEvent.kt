/*
 * Defines the JSON messages a game page can post, each subtype bound to a discriminator value by
 * its SerialName so kotlinx.serialization picks the class while decoding.
 * ReceivableGameEventMapper decodes into this hierarchy and returns Unknown whenever decoding
 * throws, for example on malformed JSON.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The events a game page posts to the app, told apart by their "action". */
@Serializable
public sealed interface ReceivableGameEvent {
    @Serializable
    @SerialName("pgsdkVersion")
    public data class PgsdkVersionResponse(@SerialName("version") private val name: String) : ReceivableGameEvent {
        /**
         * Computed on each access, so every read builds a new Known; this event never yields
         * PgsdkVersion.Unknown.
         */
        val version: PgsdkVersion get() = PgsdkVersion.Known(name)
    }

    @Serializable
    @SerialName("gameStarted")
    public data object GameStarted : ReceivableGameEvent

    @Serializable
    @SerialName("completed")
    public data object Completed : ReceivableGameEvent

    @Serializable
    @SerialName("openLink")
    public data class OpenLink(val url: String) : ReceivableGameEvent

    @Serializable
    @SerialName("goToArticle")
    public data class GoToArticle(val url: String) : ReceivableGameEvent

    @Serializable
    @SerialName("refresh")
    public data object Refresh : ReceivableGameEvent

    @Serializable
    @SerialName("legacyShare")
    public data class LegacyShare(val text: String) : ReceivableGameEvent

    @Serializable
    @SerialName("share")
    public data class Share(val text: String, val config: Map<String, String> = emptyMap()) : ReceivableGameEvent

    @Serializable
    @SerialName("startAdBreak")
    public data class StartAdBreak(val type: String) : ReceivableGameEvent

    @Serializable
    @SerialName("gameResult")
    public data class GameResult(val value: String, val unit: String, val rank: Int? = null) : ReceivableGameEvent

    @Serializable
    @SerialName("gameProgress")
    public data class GameProgress(val value: String, val unit: String, val rank: Int? = null) : ReceivableGameEvent

    /** An event this app doesn't know, or one it couldn't read. */
    @Serializable
    @SerialName("unknown")
    public data object Unknown : ReceivableGameEvent
}
