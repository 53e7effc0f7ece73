package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/** The usecase of the source; embedded when none was set. */
fun AmaliaMediaSource.getUsecase(): PlayerUsecase = usecase ?: EmbedUsecase()
