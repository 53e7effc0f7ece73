/*
 * Defines fixed dp spacing constants from 4 to 72; only the 12, 8, both 4, 48 and 36 values are
 * public.
 */
package app.design

import androidx.compose.ui.unit.dp

object SpacingTokens {
    private val spacing16 = 16.0f.dp
    val spacing12 = 12.0f.dp
    val spacing8 = 8.0f.dp
    private val spacing6 = 6.0f.dp
    val spacing4A = 4.0f.dp
    val spacing4B = 4.0f.dp
    private val spacing72 = 72.0f.dp
    val spacing48 = 48.0f.dp
    val spacing36 = 36.0f.dp
}
