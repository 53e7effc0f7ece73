package app.design

import units.DpUnits
import units.SpUnits

/**
 * Values are fixed at first access of the object and never change afterwards, so tokens that hold
 * the same number stay independent constants.
 */
object TypographyTokens2 {
    val unitScale = DpUnits.dp(1.0f)
    val smallPadding = DpUnits.dp(8.0f)
    /**
     * smallPadding and mediumPadding are both 8 dp, so changing one leaves the other as it is.
     */
    val mediumPadding = DpUnits.dp(8.0f)
    val tinyPadding = DpUnits.dp(4.0f)
    private val primaryFontFamily = "Arial"
    private val primaryFontSize = SpUnits.sp(16.0)
    private val primaryFontWeight = "Regular"
    /**
     * Line heights are unitless factors of the font size. For example, 1.25 on the 16 sp primary
     * size gives a 20 sp line.
     */
    private val primaryLineHeight = 1.25f
    private val primaryTextDecoration = "none"
    val marginTop = DpUnits.dp(8.0f)
    val marginBottom = DpUnits.dp(8.0f)
    val marginStart = DpUnits.dp(8.0f)
    val marginEnd = DpUnits.dp(8.0f)
    val secondaryFontFamily = "Arial"
    val secondaryFontSize = SpUnits.sp(14.0)
    val secondaryFontWeight = "Bold"
    /**
     * 1.0 adds no leading, so a 14 sp line is 14 sp tall.
     */
    val secondaryLineHeight = 1.0f
    val secondaryTextDecoration = "none"
    val iconSpacing = DpUnits.dp(8.0f)
    val iconPadding = DpUnits.dp(8.0f)
    private val tertiaryFontFamily = "Arial"
    private val tertiaryFontSize = SpUnits.sp(14.0)
    private val tertiaryFontWeight = "Bold"
    private val tertiaryLineHeight = 1.0f
    private val tertiaryTextDecoration = "none"
    val headingFontFamily = "Stag Sans"
    val bodyFontFamily = "Stag Sans"
    private val displaySize = SpUnits.sp(40.0)
    private val headlineSize = SpUnits.sp(18.0)
    private val bodyLargeSize = SpUnits.sp(18.0)
    private val titleSize = SpUnits.sp(20.0)
    private val iconLargeSize = SpUnits.sp(32.0)
    private val heroSize = SpUnits.sp(36.0)
    private val buttonSize = SpUnits.sp(18.0)
    private val overlineSize = SpUnits.sp(18.0)
    private val subtitleSize = SpUnits.sp(20.0)
    private val iconXLargeSize = SpUnits.sp(32.0)
    private val headerSize = SpUnits.sp(22.0)
    private val chipSize = SpUnits.sp(18.0)
    val tabSize = SpUnits.sp(18.0)
    private val badgeSize = SpUnits.sp(20.0)
    private val avatarSize = SpUnits.sp(32.0)
    private val listSize = SpUnits.sp(20.0)
    private val footnoteSize = SpUnits.sp(16.0)
    val captionSize = SpUnits.sp(16.0)
    private val menuSize = SpUnits.sp(20.0)
    private val tooltipSize = SpUnits.sp(26.0)
    val headingFontWeight = "Medium"
    val bodyFontWeight = "Medium"
    /**
     * 1.1 on the 40 sp display size gives a 44 sp line.
     */
    private val displayLineHeight = 1.1f
    private val headlineLineHeight = 1.2f
    private val titleLineHeight = 1.2f
    private val subtitleLineHeight = 1.2f
    private val bodyLargeLineHeight = 1.15f
    private val bodyMediumLineHeight = 1.1f
    private val labelLargeLineHeight = 1.2f
    private val labelMediumLineHeight = 1.2f
    private val labelSmallLineHeight = 1.2f
    private val captionLineHeight = 1.15f
    private val overlineLineHeight = 1.2f
    private val buttonLineHeight = 1.2f
    val menuLineHeight = 1.2f
    private val chipLineHeight = 1.2f
    private val tooltipLineHeight = 1.15f
    private val tabLineHeight = 1.2f
    private val badgeLineHeight = 1.25f
    val avatarLineHeight = 1.25f
    private val listLineHeight = 1.2f
    private val footnoteLineHeight = 1.15f
    val plainTextDecoration = "none"
}
