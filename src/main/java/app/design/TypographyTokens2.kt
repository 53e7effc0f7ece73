/*
 * Collects fixed layout spacing in dp together with style values for undecorated text, all read
 * from one object initialized on first access. Families, weights and decorations are strings,
 * sizes are sp TextUnits and line heights are bare Floats, so each kind needs different handling
 * by a caller. No value is derived from another, so editing one never shifts the rest.
 */
package app.design

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TypographyTokens2 {
    val unitScale = 1.0f.dp
    /**
     * smallPadding and mediumPadding both hold 8 dp as separate values, so changing one leaves the
     * other as it is.
     */
    val smallPadding = 8.0f.dp
    val mediumPadding = 8.0f.dp
    val tinyPadding = 4.0f.dp
    private val primaryFontFamily = "Arial"
    private val primaryFontSize = 16.0.sp
    private val primaryFontWeight = "Regular"
    private val primaryLineHeight = 1.25f
    /**
     * Every decoration in this object is none, in contrast to underline in every LinkStyleTokens
     * group.
     */
    private val primaryTextDecoration = "none"
    val marginTop = 8.0f.dp
    val marginBottom = 8.0f.dp
    val marginStart = 8.0f.dp
    val marginEnd = 8.0f.dp
    val secondaryFontFamily = "Arial"
    val secondaryFontSize = 14.0.sp
    val secondaryFontWeight = "Bold"
    /**
     * A line height of 1.0, if read as a multiple of the size, gives 14 sp lines for the 14 sp
     * secondary style, with no extra space between them.
     */
    val secondaryLineHeight = 1.0f
    val secondaryTextDecoration = "none"
    val iconSpacing = 8.0f.dp
    val iconPadding = 8.0f.dp
    private val tertiaryFontFamily = "Arial"
    private val tertiaryFontSize = 14.0.sp
    private val tertiaryFontWeight = "Bold"
    private val tertiaryLineHeight = 1.0f
    private val tertiaryTextDecoration = "none"
    val headingFontFamily = "Stag Sans"
    val bodyFontFamily = "Stag Sans"
    /**
     * Every component size lies between 16 and 40 sp; of these, only tabSize at 18 sp and
     * captionSize at 16 sp are public.
     */
    private val displaySize = 40.0.sp
    private val headlineSize = 18.0.sp
    private val bodyLargeSize = 18.0.sp
    private val titleSize = 20.0.sp
    private val iconLargeSize = 32.0.sp
    private val heroSize = 36.0.sp
    private val buttonSize = 18.0.sp
    private val overlineSize = 18.0.sp
    private val subtitleSize = 20.0.sp
    private val iconXLargeSize = 32.0.sp
    private val headerSize = 22.0.sp
    private val chipSize = 18.0.sp
    val tabSize = 18.0.sp
    private val badgeSize = 20.0.sp
    private val avatarSize = 32.0.sp
    private val listSize = 20.0.sp
    private val footnoteSize = 16.0.sp
    val captionSize = 16.0.sp
    private val menuSize = 20.0.sp
    private val tooltipSize = 26.0.sp
    val headingFontWeight = "Medium"
    val bodyFontWeight = "Medium"
    /**
     * Line heights range from 1.1 to 1.25; menuLineHeight and avatarLineHeight are the only public
     * ones in this list.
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
