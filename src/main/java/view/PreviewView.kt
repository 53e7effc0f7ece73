package view

import android.content.Context
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/**
 * The RN preview view: a video view under its own id that plays its source muted as soon as it is
 * set.
 */
class PreviewView(context: Context) : VideoView(context) {
    fun setUuid(uuid: String) {
        playerKey = "preview-$uuid"
    }

    override fun setSource(source: AmaliaMediaSource) {
        super.setSource(source)
        playerManager?.setMuted(true)
        playerManager?.play()
    }
}
