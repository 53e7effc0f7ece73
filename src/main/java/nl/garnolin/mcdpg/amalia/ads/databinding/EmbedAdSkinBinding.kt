/*
 * Inflates embed_ad_skin and holds its controls container and the play/pause, mute and fullscreen
 * image views, each looked up once when the binding is built.
 */
package nl.garnolin.mcdpg.amalia.ads.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.ui.R

/** View binding of the embed_ad_skin layout. */
class EmbedAdSkinBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The type argument of findViewById is checked only on assignment, so a view of another class
     * under this id throws ClassCastException. A missing id fails at the !!.
     */
    val adControlsContainer: LinearLayout = rootView.findViewById<LinearLayout>(R.id.adControlsContainer)!!
    val playPauseView: ImageView = rootView.findViewById<ImageView>(R.id.playPauseView)!!
    val muteToggleView: ImageView = rootView.findViewById<ImageView>(R.id.muteToggleView)!!
    val fullscreenView: ImageView = rootView.findViewById<ImageView>(R.id.fullscreenView)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmbedAdSkinBinding {
            val view = inflater.inflate(R.layout.embed_ad_skin, parent, false)
            if (attachToParent) parent?.addView(view)
            // Unlike AdRendererBinding, the root is kept as a plain View, so no cast is made and
            // any root type is accepted.
            return EmbedAdSkinBinding(view)
        }
    }
}
