/*
 * Toolbar action icons for the collections screen, read-later and share, each drawing its drawable
 * untinted, with a localized content description for accessibility.
 */
package app.collections.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobilehln.R

object CollectionsToolbarComposables {

    val readLaterLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_read_later),
            contentDescription = stringResource(R.string.popup_readLater_login_request_title_text),
            tint = Color.Unspecified
        )
    }

    /**
     * Color.Unspecified leaves the drawable's colors, so the toolbar's content color does not
     * recolor it.
     */
    val shareLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.share_icon),
            contentDescription = stringResource(R.string.collections_share_button),
            tint = Color.Unspecified
        )
    }
}
