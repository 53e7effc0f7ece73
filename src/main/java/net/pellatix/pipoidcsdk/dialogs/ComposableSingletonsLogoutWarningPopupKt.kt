/*
 * Holds fixed composable lambdas for the logout warning popup as fields of one object, so each is
 * built once, when the object is first loaded, and then shared. Two draw centred semibold 16sp
 * labels in a RowScope slot, one to stay logged in and one to log out.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

@Suppress("SpellCheckingInspection")
internal object ComposableSingletonsLogoutWarningPopupKt {
    @JvmField
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Ik wil ingelogd blijven",
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        )
    }

    @JvmField
    val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Uitloggen",
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        )
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
    }

    /**
     * Renders the whole popup with a newly built view model, light appearance, a sample host name
     * and an account drawable.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        LogoutWarningPopup(SsoLogoutWarningViewModel(), Appearance.LIGHT, "publisher.example", R.drawable.dpg_account)
    }
}
