/*
 * Declares a listener with one general hook and separate audio and video resolution hooks;
 * SourceResolver itself reports through lambdas instead of this interface.
 */
package nl.garnolin.mcdpg.amalia.core.player.preparer

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

interface SourceResolverCallback {
    fun onSourceResolved(source: AmaliaMediaSource)
    fun onAudioSourceResolved(source: AudioAmaliaMediaSource)
    fun onVideoSourceResolved(source: VideoAmaliaMediaSource)
}
