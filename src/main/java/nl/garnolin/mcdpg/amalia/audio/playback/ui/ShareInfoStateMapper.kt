/*
 * Returns the ShareInfo for an audio source only when the Share feature is registered and the
 * source is a MyChannelsPodcastMediaSource; every other case gives null. A podcast without share
 * info also gives null, and that case is reported to the monitor.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry

internal class ShareInfoStateMapper(
    private val featureRegistry: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>,
    private val monitor: Monitor
) {

    /**
     * Reports without throwing, so the caller still receives null.
     */
    private fun reportExceptionIfNull(info: ShareInfo?) {
        if (info == null) {
            val exception = AmaliaIllegalStateException("Share info is expected. Cannot be null.")
            monitor.sendException(exception)
        }
    }

    fun getCurrentShareInfo(audioAmaliaMediaSource: AudioAmaliaMediaSource): ShareInfo? {
        val isShareFeatureActive = featureRegistry.contains(AmaliaAudioPlaybackFeature.Share)
        return if (isShareFeatureActive) {
            when (val mediaSource = audioAmaliaMediaSource) {
                is MyChannelsPodcastMediaSource -> {
                    // A null extra or shareInfo counts as missing; also passes the value through
                    // unchanged.
                    mediaSource.extra?.shareInfo.also(::reportExceptionIfNull)
                }

                else -> {
                    null
                }
            }
        } else {
            null
        }
    }
}
