package view

import android.content.Context
import android.view.TextureView
import android.widget.FrameLayout
import event.EventConstants
import java.util.UUID
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The RN video view: it takes a player manager from the pool on its first source, shows the
 * content on its texture view and the ads in its ad container, and sends the player's state to JS.
 */
open class VideoView(context: Context) : FrameLayout(context), AmaliaKoinComponent {
    private val playerManagerPool: PlayerManagerPool by inject()
    private val textureView = TextureView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val adContainer = FrameLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    protected var playerKey: String = "video-${UUID.randomUUID()}"

    var playerManager: PlayerManager? = null
        private set

    open fun setSource(source: AmaliaMediaSource) {
        val manager = playerManager ?: playerManagerPool.getNewOrExistingPlayer(playerKey, PlayerManagerType.Video).also {
            playerManager = it
            it.addStateListener(EventConstants.Emitter(this))
        }
        manager.setSource(source)
        manager.updateTextureView(StackIndex.EMBED, textureView)
        manager.adPlayerManager.adStackManager.addToStack(StackIndex.EMBED, adContainer)
    }

    fun release() {
        playerManager?.release()
        playerManager = null
    }
}
