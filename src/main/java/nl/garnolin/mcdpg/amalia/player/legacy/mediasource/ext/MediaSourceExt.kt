package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource

/** The MyChannels id of the content the source plays, or null for another kind of source. */
fun AmaliaMediaSource.getContentId(): String? = (this as? MyChannelsMediaSource)?.mcId
