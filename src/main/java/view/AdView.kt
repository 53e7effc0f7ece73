package view

import android.content.Context
import android.widget.FrameLayout
import event.EventConstants
import java.util.UUID
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The RN ad view: the player manager under the key JS gives, holding the ad source until JS sends
 * play; the ad renders inside this view.
 */
class AdView(context: Context) : FrameLayout(context), AmaliaKoinComponent {
    private val playerManagerPool: PlayerManagerPool by inject()
    private var playerKey = "ad-${UUID.randomUUID()}"

    val playerManager: PlayerManager by lazy {
        playerManagerPool.getNewOrExistingPlayer(playerKey, PlayerManagerType.Video).also {
            it.addStateListener(EventConstants.Emitter(this))
        }
    }

    fun setPlayerKey(key: String) {
        playerKey = key
    }

    fun setPendingSource(src: AdMediaSource) {
        playerManager.setSource(src)
        playerManager.adPlayerManager.adStackManager.addToStack(StackIndex.EMBED, this)
    }
}
