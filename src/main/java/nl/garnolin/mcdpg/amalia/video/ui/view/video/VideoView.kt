package nl.garnolin.mcdpg.amalia.video.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import java.util.UUID
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * A view that plays one source on a texture of its own, with a player manager of its own from the
 * pool; a source that asks for auto play starts at once.
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), AmaliaKoinComponent {
    private val playerManagerPool: PlayerManagerPool by inject()
    private val textureView = TextureView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    val playerManager: PlayerManager by lazy {
        playerManagerPool.getNewOrExistingPlayer("video-${UUID.randomUUID()}", PlayerManagerType.Video).also { it.updateTextureView(StackIndex.EMBED, textureView) }
    }

    fun setSource(source: AmaliaMediaSource) {
        playerManager.setSource(source)
        if (source.playbackOptions.autoPlay == true) playerManager.play()
    }
}
