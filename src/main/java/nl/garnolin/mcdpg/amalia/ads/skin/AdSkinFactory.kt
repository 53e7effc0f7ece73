/*
 * Builds the ad skin for a player and puts it into a container. The public create takes the
 * usecase from the player's source, and uses an embed usecase when there is no source. The private
 * create maps that usecase to a skin type. applyParameters then makes a View skin fill the
 * container and replaces every existing child with it. Each call to create therefore clears the
 * container and drops any earlier skin.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.ext.getUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase

object AdSkinFactory {

    fun create(
        container: ViewGroup,
        playerManager: PlayerManager
    ): AdSkin = create(container, playerManager, playerManager.src?.getUsecase() ?: EmbedUsecase())

    private fun create(
        container: ViewGroup,
        playerManager: PlayerManager,
        playerUsecase: PlayerUsecase
    ): AdSkin {
        // The when has no else branch, so it must cover every PlayerUsecase subtype. A
        // ZiggoUsecase recurses on its clientUsecase until a native overlay or embed usecase picks
        // the skin.
        return when (playerUsecase) {
            is NativeOverlayUsecase -> createNativeOverlayAdSkin(container)
            is EmbedUsecase -> createEmbedAdSkin(container)
            is ZiggoUsecase -> create(container, playerManager, playerUsecase.clientUsecase)
        }
    }

    /**
     * Applying certain generic sets of LayoutParams to the AdSkin views
     * Like using MATCH_PARENT for width and height
     * And replacing all views of the container with the AdSkin view
     */
    private fun applyParameters(adSkin: AdSkin, container: ViewGroup): AdSkin = when (adSkin) {
        is View -> {
            // MATCH_PARENT in both directions stretches the skin over the whole container, so its
            // controls overlay the ad area.
            adSkin.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Clearing first leaves the skin as the container's only child, whatever was shown
            // before.
            container.removeAllViews()
            container.addView(adSkin)

            container.forceLayoutChildren()
            adSkin
        }
        else -> adSkin
    }

    private fun createEmbedAdSkin(container: ViewGroup): AdSkin {
        val context = container.context
        return applyParameters(EmbedUsecaseAdSkin(context), container)
    }

    private fun createNativeOverlayAdSkin(container: ViewGroup): AdSkin {
        val context = container.context
        return applyParameters(
            NativeOverlayUsecaseAdSkin(context),
            container
        )
    }
}
