package nl.garnolin.mcdpg.amalia.game.player.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Opens a link that a game asks for in the app that handles it, such as the browser. */
public class LinkRouter(private val context: Context) {
    public fun onOpenLink(url: String) {
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            .onFailure { log("Opening game link $url failed", throwable = it) }
    }
}
