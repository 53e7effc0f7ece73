/*
 * Inflates the ad_renderer layout and looks up its video layer and two overlay containers once,
 * when the binding is built, so later reads are plain field accesses.
 */
package nl.garnolin.mcdpg.amalia.ads.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.ads.view.AdVideoLayer
import nl.garnolin.mcdpg.amalia.ui.R

/** View binding of the ad_renderer layout. */
class AdRendererBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The !! makes a layout that lacks this id fail with NullPointerException as soon as the
     * binding is created.
     */
    val videoLayer: AdVideoLayer = rootView.findViewById<AdVideoLayer>(R.id.videoLayer)!!
    val adOverlayContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.adOverlayContainer)!!
    val adSkinContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.adSkinContainer)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdRendererBinding {
            // Inflating against parent without attaching lets the root take its layout params from
            // parent. The addView below then attaches it only when asked, and a null parent just
            // leaves it detached.
            val view = inflater.inflate(R.layout.ad_renderer, parent, false)
            if (attachToParent) parent?.addView(view)
            // The cast throws ClassCastException unless the layout's root is a FrameLayout.
            return AdRendererBinding(view as FrameLayout)
        }
    }
}
