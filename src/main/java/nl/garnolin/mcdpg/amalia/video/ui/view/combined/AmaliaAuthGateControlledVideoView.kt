package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

/**
 * The legacy video view of the destination overlay: plays the source it is given on a player of
 * its own (the core engine's VideoView).
 */
class AmaliaAuthGateControlledVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val videoView = VideoView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    var source: AmaliaMediaSource? = null
        private set

    val playerManager: PlayerManager get() = videoView.playerManager

    fun setSource(source: AmaliaMediaSource) {
        this.source = source
        videoView.setSource(source)
    }
}
