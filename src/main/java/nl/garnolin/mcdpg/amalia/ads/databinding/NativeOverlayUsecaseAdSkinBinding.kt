/*
 * Follows the same pattern for native_overlay_usecase_ad_skin: inflate, optionally attach, then
 * look up the controls container and three buttons once. Its ids (playPauseButton, muteButton,
 * fullscreenButton) differ from those of EmbedAdSkinBinding, so the two bindings cannot read each
 * other's layouts.
 */
package nl.garnolin.mcdpg.amalia.ads.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.ui.R

/** View binding of the native_overlay_usecase_ad_skin layout. */
class NativeOverlayUsecaseAdSkinBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup throws at construction if its id is absent, so every field is non-null once the
     * binding exists.
     */
    val adControlsContainer: LinearLayout = rootView.findViewById<LinearLayout>(R.id.adControlsContainer)!!
    val playPauseButton: ImageView = rootView.findViewById<ImageView>(R.id.playPauseButton)!!
    val muteButton: ImageView = rootView.findViewById<ImageView>(R.id.muteButton)!!
    val fullscreenButton: ImageView = rootView.findViewById<ImageView>(R.id.fullscreenButton)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NativeOverlayUsecaseAdSkinBinding {
            // Inflation never attaches here; only the addView below does, and only when
            // attachToParent is true and parent is non-null.
            val view = inflater.inflate(R.layout.native_overlay_usecase_ad_skin, parent, false)
            if (attachToParent) parent?.addView(view)
            return NativeOverlayUsecaseAdSkinBinding(view)
        }
    }
}
