package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import androidx.annotation.DrawableRes

/** An image from the app's drawables or from a URL. */
public sealed interface AmaliaImageResource {
    public data class Local(@DrawableRes val resId: Int) : AmaliaImageResource

    public data class Url(val url: String) : AmaliaImageResource
}
