package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

/** Hands out a new player for each article audio embed; the embed disposes it. */
class MCDPGArticleAudioPlayerProvider(private val koin: Koin) {
    fun get(itemMetadata: MCDPGArticleAudioMetadata): MCDPGArticleAudioPlayer = koin.get { parametersOf(itemMetadata) }
}
