package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.content.Context
import android.widget.FrameLayout
import java.util.UUID
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * A view that plays one ad: it takes a player manager of its own from the pool and hands it the
 * ad source it is given, which then plays.
 */
class AdVideoView(context: Context) : FrameLayout(context), AmaliaKoinComponent {
    private val playerManagerPool: PlayerManagerPool by inject()

    val playerManager: PlayerManager by lazy { playerManagerPool.getNewOrExistingPlayer("ad-${UUID.randomUUID()}", PlayerManagerType.Video) }

    var source: AdMediaSource? = null
        set(value) {
            if (value != null && value != field) {
                playerManager.setSource(value)
                playerManager.play()
            }
            field = value
        }
}
