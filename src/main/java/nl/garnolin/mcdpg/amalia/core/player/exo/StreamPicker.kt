package nl.garnolin.mcdpg.amalia.core.player.exo

import nl.garnolin.mcdpg.amalia.model.ProductionInfo

/**
 * Chooses the stream to play from a production's streams: an adaptive HLS or DASH stream when
 * there is one, else the first with an address.
 */
class StreamPicker(private val streams: List<ProductionInfo.Stream>) {

    fun pick(): ProductionInfo.Stream? {
        val playable = streams.filter { it.url.isNotBlank() }
        return playable.firstOrNull { it.protocol.equals("hls", true) }
            ?: playable.firstOrNull { it.protocol.equals("dash", true) }
            ?: playable.firstOrNull()
    }
}
