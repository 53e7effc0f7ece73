/*
 * Groups the divider, hyperlink and text field colours; the text field colour may be null.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val divider: Color,
    val hyperlink: Color,
    val textfield: Color?,
)
