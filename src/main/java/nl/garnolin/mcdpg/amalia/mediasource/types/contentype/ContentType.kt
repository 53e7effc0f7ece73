package nl.garnolin.mcdpg.amalia.mediasource.types.contentype

import java.io.Serializable

/**
 * Whether a media source plays audio or video.
 */
sealed class ContentType : Serializable

class Audio : ContentType()

class Video : ContentType()
