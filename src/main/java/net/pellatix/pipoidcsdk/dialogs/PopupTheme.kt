package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

object PopupTheme {
    /**
     * Read from the composition, so it is only usable in composable code.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}
