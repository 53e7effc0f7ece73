package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import android.net.Uri

/** Adds the parameters the game shares with to the configured share URL. */
public class ShareUrlBuilder {
    public fun build(url: String, params: Map<String, String>): String =
        Uri.parse(url).buildUpon().apply { params.forEach { (key, value) -> appendQueryParameter(key, value) } }.build().toString()
}
