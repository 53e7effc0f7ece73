/*
 * Base of every video source, fixing its content type to Video.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.mediasource.types.contentype.Video

sealed class VideoAmaliaMediaSource(type: String = TYPE_UNDEFINED) :
    AmaliaMediaSource(type, Video())
