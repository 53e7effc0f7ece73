/*
 * Hosts the ad view hierarchy (video layer, overlay container and skin container) and shows it
 * only while the ad is ready or buffering. A caller must call bind with a PlayerManager. That
 * builds a skin inside the skin container, registers this view for state callbacks, and then binds
 * the ad player. Each ad state change either hides the view or makes it visible and resizes the
 * video layer to the renderer's measured size.
 */
package nl.garnolin.mcdpg.amalia.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.ads.databinding.AdRendererBinding
import nl.garnolin.mcdpg.amalia.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.ads.skin.AdSkinFactory
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.ext.updateLayoutParams
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.state.AdState

public open class AdRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultStateListener {

    val binding = AdRendererBinding.inflate(LayoutInflater.from(context), this, true)

    private var adSkin: AdSkin? = null

    private fun createControls(manager: PlayerManager) {
        // The skin is only stored after bindWith, so getAdSkin returns null until bind has run.
        val skin = AdSkinFactory.create(getAdSkinContainer(), manager)
        skin.bindWith(manager)
        adSkin = skin
    }

    public fun getAdSkin(): AdSkin? {
        return adSkin
    }

    public fun bind(playerManager: PlayerManager) {
        createControls(playerManager)
        // The listener is registered before the ad player is bound, so state changes raised during
        // binding can reach onAdStateChanged.
        playerManager.addStateListener(this)
        playerManager.adPlayerManager.bind()
    }

    public fun getAdVideoLayer(): AdVideoLayer {
        return binding.videoLayer
    }

    public fun getAdOverlayContainer(): FrameLayout {
        return binding.adOverlayContainer
    }

    public fun getAdSkinContainer(): FrameLayout {
        return binding.adSkinContainer
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        if (adState is AdState.Ready || adState is AdState.Buffering) {
            this.visibility = View.VISIBLE

            (this.parent as? ViewGroup)?.forceLayoutChildren()

            // The measured size comes from the most recent measure pass and is copied into the
            // video layer's params.
            getAdVideoLayer().updateLayoutParams {
                it.width = this@AdRenderer.measuredWidth
                it.height = this@AdRenderer.measuredHeight
                it
            }
        } else {
            // Every state other than Ready or Buffering uses GONE, so the view also gives up its
            // layout space.
            this.visibility = View.GONE
        }
    }
}
