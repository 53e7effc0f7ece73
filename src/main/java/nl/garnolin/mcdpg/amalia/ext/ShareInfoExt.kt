package nl.garnolin.mcdpg.amalia.ext

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The system share sheet for this title and link.
 */
fun ShareInfo.toIntent(context: Context): Intent =
    Intent.createChooser(
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, url)
        },
        title,
    )
