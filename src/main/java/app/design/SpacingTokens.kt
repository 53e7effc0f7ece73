package app.design

import units.DpUnits

/**
 * Each name gives its dp value. spacing4A and spacing4B are separate 4 dp values.
 */
object SpacingTokens {
    private val spacing16 = DpUnits.dp(16.0f)
    val spacing12 = DpUnits.dp(12.0f)
    val spacing8 = DpUnits.dp(8.0f)
    private val spacing6 = DpUnits.dp(6.0f)
    val spacing4A = DpUnits.dp(4.0f)
    val spacing4B = DpUnits.dp(4.0f)
    private val spacing72 = DpUnits.dp(72.0f)
    val spacing48 = DpUnits.dp(48.0f)
    val spacing36 = DpUnits.dp(36.0f)
}
