/*
 * Stores one composable lambda, built once and shared, that draws the 16sp label to close the
 * notification; its RowScope receiver lets it fill a row-shaped content slot.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsSingleSessionPopupKt {
    @JvmField
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Melding sluiten",
            style = TextStyle(fontSize = 16.sp)
        )
    }
}
