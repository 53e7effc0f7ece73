/*
 * Holds reusable composable lambdas for the profile menu's logout flow: two upper-cased,
 * primary-coloured button labels and two plain text slots, each resolving its string resource when
 * composed.
 */
package app.profilemenu.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobilehln.R

object ProfileMenuSingletons {
    /**
     * The RowScope receiver lets these be passed wherever a RowScope content slot is expected, and
     * the string is resolved on each composition before being upper-cased.
     */
    val logoutConfirmButton: @Composable (RowScope.() -> Unit) = {
        Text(
                text = stringResource(id = R.string.logout_confirm).uppercase(),
                color = colorResource(id = R.color.primaryColor)
        )
    }

    val logoutDismissButton: @Composable (RowScope.() -> Unit) = {
        Text(
                text = stringResource(id = R.string.logout_dismiss).uppercase(),
                color = colorResource(id = R.color.primaryColor)
        )
    }

    /**
     * This is plain text in the default colour rather than primaryColor.
     */
    val logoutText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.profile_logout))
    }

    val logoutAlertText : @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.logout_alert_text))
    }
}
