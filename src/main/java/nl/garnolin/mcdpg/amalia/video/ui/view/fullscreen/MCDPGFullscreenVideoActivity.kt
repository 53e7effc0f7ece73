package nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen

import android.os.Bundle
import android.view.TextureView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.core.ui.IAmaliaFullscreenActivity
import nl.garnolin.mcdpg.amalia.core.ui.IAmaliaFullscreenActivity.Companion.ARG_MEDIASOURCE
import nl.garnolin.mcdpg.amalia.core.ui.IAmaliaFullscreenActivity.Companion.ARG_PLAYER_KEY
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The full-screen screen the router opens for a source: it plays the source on the player manager
 * kept under the player key, on a texture and ad container stacked above the embed's, and hands
 * them back when it closes.
 */
class MCDPGFullscreenVideoActivity : ComponentActivity(), IAmaliaFullscreenActivity, AmaliaKoinComponent {
    private val playerManagerPool: PlayerManagerPool by inject()
    private var playerManager: PlayerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val source = intent.getSerializableExtra(ARG_MEDIASOURCE) as? AmaliaMediaSource ?: return finish()
        val textureView = TextureView(this)
        val adContainer = FrameLayout(this)
        setContentView(FrameLayout(this).apply { addView(textureView); addView(adContainer) })
        playerManager = playerManagerPool.getNewOrExistingPlayer(intent.getStringExtra(ARG_PLAYER_KEY) ?: source.uniqueIdentifier, PlayerManagerType.Video).apply {
            stateMachine.updateFullscreen(true)
            if (src == null) setSource(source)
            updateTextureView(StackIndex.FULLSCREEN, textureView)
            adPlayerManager.adStackManager.addToStack(StackIndex.FULLSCREEN, adContainer)
            // a MyChannels video still being fetched is started by its resolver once fetched (full screen plays at once),
            // so that its pre-roll is asked for with the video's details
            if ((src as? MyChannelsMediaSource)?.fetchState.let { it !is NetworkState.Idle && it !is NetworkState.Fetching }) play()
        }
    }

    override fun onDestroy() {
        playerManager?.textureViewStackManager?.popLast()
        playerManager?.adPlayerManager?.adStackManager?.popLast()
        playerManager?.stateMachine?.updateFullscreen(false)
        super.onDestroy()
    }
}
