package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.NetworkState

import nl.garnolin.mcdpg.amalia.model.User

/**
 * A MyChannels video or live stream, resolved by its id through the embed API.
 */
data class MyChannelsMediaSource(
    var mcId: String = "",
    var embedType: EmbedType = EmbedType.Video,
    var user: User? = null,
    private val identifier: String? = null,
) : VideoAmaliaMediaSource(TYPE) {

    override val uniqueIdentifier: String
        get() = identifier ?: "rn:$TYPE:${embedType.value}:$mcId"

    /** Forgets what was fetched, so the next preparation resolves the video again. */
    fun reset() {
        fetchState = NetworkState.Idle
        extra = null
    }

    enum class EmbedType(val value: String) {
        Video("video"),
        Live("live"),
    }

    /** Creates the source of a video by its id. */
    class Factory {
        fun create(mcId: String) = MyChannelsMediaSource(mcId)
    }

    companion object {
        const val TYPE = "mc"
    }
}
