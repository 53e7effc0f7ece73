package links

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a link the app doesn't handle itself in the user's browser. */
fun Activity.launchUnknownWebLink(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
