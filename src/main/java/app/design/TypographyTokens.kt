/*
 * Collects typography and layout values as read-only properties of one object: font names, weights
 * and decorations as strings, sizes in sp, widths and spacing in dp, and line heights as unitless
 * Floats. The numbered groups describe ten variants side by side. Index 7 is public in every group
 * except regularLineHeight, which exposes only index 9, and stagFontSize9, stagSmallFontSize6 and
 * regularFontSize9 are also public. Nothing is computed, and several differently named fields hold
 * identical values as independent copies.
 */
package app.design

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TypographyTokens {

    // Numbered tokens form parallel sets of ten values, indexed 0 to 9.
    val fontFamilyPrimary = "Arial"
    /**
     * Primary and secondary are both "Arial" while body is "Roboto". Each is a separate field, so
     * editing one leaves the others unchanged.
     */
    val fontFamilySecondary = "Arial"
    val fontFamilyBody = "Roboto"

    val bodyFontSize = 14.0.sp

    val fontWeightRegularPrimary = "Regular"
    val fontWeightRegularSecondary = "Regular"
    val fontWeightRegularBody = "Regular"

    val bodyLineHeight = 1.4f

    /**
     * The same index grouping recurs across the numbered sets. Indexes 0, 3, 4 and 9 take the wide
     * value (150 dp here), while 1, 2, 5, 6, 7 and 8 take 88 dp.
     */
    private val dimenSmall0 = 150.0.dp
    private val dimenSmall1 = 88.0.dp
    private val dimenSmall2 = 88.0.dp
    private val dimenSmall3 = 150.0.dp
    private val dimenSmall4 = 150.0.dp
    private val dimenSmall5 = 88.0.dp
    private val dimenSmall6 = 88.0.dp
    val dimenSmall7 = 88.0.dp
    private val dimenSmall8 = 88.0.dp
    private val dimenSmall9 = 150.0.dp
    /**
     * Each large width lines up with the small one at the same index, 150 to 200 and 88 to 118, so
     * a change stays consistent only if the matching index in the other set is updated too.
     */
    private val dimenLarge0 = 200.0.dp
    private val dimenLarge1 = 118.0.dp
    private val dimenLarge2 = 118.0.dp
    private val dimenLarge3 = 200.0.dp
    private val dimenLarge4 = 200.0.dp
    private val dimenLarge5 = 118.0.dp
    private val dimenLarge6 = 118.0.dp
    val dimenLarge7 = 118.0.dp
    private val dimenLarge8 = 118.0.dp
    private val dimenLarge9 = 200.0.dp
    val dimenThin = 2.0.dp

    val decorationNone = "none"
    val fontFamilyStag = "Stag Sans"

    /**
     * Sizes follow three index groups: 38 sp at 0, 3, 4 and 9, 32 sp at 5 and 8, and 28 sp at 1,
     * 2, 6 and 7.
     */
    private val stagFontSize0 = 38.0.sp
    private val stagFontSize1 = 28.0.sp
    private val stagFontSize2 = 28.0.sp
    private val stagFontSize3 = 38.0.sp
    private val stagFontSize4 = 38.0.sp
    private val stagFontSize5 = 32.0.sp
    private val stagFontSize6 = 28.0.sp
    val stagFontSize7 = 28.0.sp
    private val stagFontSize8 = 32.0.sp
    val stagFontSize9 = 38.0.sp
    val fontWeightMedium = "Medium"
    private val stagDecoration = "none"

    /**
     * All ten values are 1.0, so unlike the other sets the line height here does not vary by
     * index.
     */
    private val stagLineHeight0 = 1.0f
    private val stagLineHeight1 = 1.0f
    private val stagLineHeight2 = 1.0f
    private val stagLineHeight3 = 1.0f
    private val stagLineHeight4 = 1.0f
    private val stagLineHeight5 = 1.0f
    private val stagLineHeight6 = 1.0f
    val stagLineHeight7 = 1.0f
    private val stagLineHeight8 = 1.0f
    private val stagLineHeight9 = 1.0f

    /**
     * spacing0 to spacing4 are public and each is 4 dp, while spacing5 has the same value but is
     * private.
     */
    val spacing0 = 4.0.dp
    val spacing1 = 4.0.dp
    val boldFontFamily = "Arial"

    /**
     * Every bold size is 14 sp and every bold line height is 1.4, matching bodyFontSize and
     * bodyLineHeight.
     */
    private val boldFontSize0 = 14.0.sp
    private val boldFontSize1 = 14.0.sp
    private val boldFontSize2 = 14.0.sp
    private val boldFontSize3 = 14.0.sp
    private val boldFontSize4 = 14.0.sp
    private val boldFontSize5 = 14.0.sp
    private val boldFontSize6 = 14.0.sp
    val boldFontSize7 = 14.0.sp
    private val boldFontSize8 = 14.0.sp
    private val boldFontSize9 = 14.0.sp

    val fontWeightBold = "Bold"

    private val boldLineHeight0 = 1.4f
    private val boldLineHeight1 = 1.4f
    private val boldLineHeight2 = 1.4f
    private val boldLineHeight3 = 1.4f
    private val boldLineHeight4 = 1.4f
    private val boldLineHeight5 = 1.4f
    private val boldLineHeight6 = 1.4f
    val boldLineHeight7 = 1.4f
    private val boldLineHeight8 = 1.4f
    private val boldLineHeight9 = 1.4f
    val boldDecoration = "none"
    val spacing2 = 4.0.dp
    val spacing3 = 4.0.dp
    val spacing4 = 4.0.dp
    private val spacing5 = 4.0.dp
    val fontFamilyStagAlt = "Stag Sans"
    /**
     * This set uses the same three index groups as the Stag sizes, with smaller values: 18 sp at
     * 0, 3, 4 and 9, 14 sp at 5 and 8, and 16 sp at 1, 2, 6 and 7.
     */
    private val stagSmallFontSize0 = 18.0.sp
    private val stagSmallFontSize1 = 16.0.sp
    private val stagSmallFontSize2 = 16.0.sp
    private val stagSmallFontSize3 = 18.0.sp
    private val stagSmallFontSize4 = 18.0.sp
    private val stagSmallFontSize5 = 14.0.sp
    val stagSmallFontSize6 = 16.0.sp
    val stagSmallFontSize7 = 16.0.sp
    private val stagSmallFontSize8 = 14.0.sp
    private val stagSmallFontSize9 = 18.0.sp
    val fontWeightMediumAlt = "Medium"
    /**
     * Line height falls as size rises across those groups: 1.1 goes with 18 sp, 1.25 with 16 sp
     * and 1.4 with 14 sp.
     */
    private val stagSmallLineHeight0 = 1.1f
    private val stagSmallLineHeight1 = 1.25f
    private val stagSmallLineHeight2 = 1.25f
    private val stagSmallLineHeight3 = 1.1f
    private val stagSmallLineHeight4 = 1.1f
    private val stagSmallLineHeight5 = 1.4f
    private val stagSmallLineHeight6 = 1.25f
    val stagSmallLineHeight7 = 1.25f
    private val stagSmallLineHeight8 = 1.4f
    private val stagSmallLineHeight9 = 1.1f
    val stagSmallDecoration = "none"

    /**
     * This is the only decoration value in either token object that is not "none".
     */
    private val decorationLineThrough = "line-through"
    val fontFamilyArialC = "Arial"

    /**
     * Regular sizes are all 14 sp. Indexes 7 and 9 are public here, while only index 9 is public
     * in the matching line height set.
     */
    private val regularFontSize0 = 14.0.sp
    private val regularFontSize1 = 14.0.sp
    private val regularFontSize2 = 14.0.sp
    private val regularFontSize3 = 14.0.sp
    private val regularFontSize4 = 14.0.sp
    private val regularFontSize5 = 14.0.sp
    private val regularFontSize6 = 14.0.sp
    val regularFontSize7 = 14.0.sp
    private val regularFontSize8 = 14.0.sp
    val regularFontSize9 = 14.0.sp

    val fontWeightRegular = "Regular"

    private val regularLineHeight0 = 1.4f
    private val regularLineHeight1 = 1.4f
    private val regularLineHeight2 = 1.4f
    private val regularLineHeight3 = 1.4f
    private val regularLineHeight4 = 1.4f
    private val regularLineHeight5 = 1.4f
    private val regularLineHeight6 = 1.4f
    private val regularLineHeight7 = 1.4f
    private val regularLineHeight8 = 1.4f
    val regularLineHeight9 = 1.4f
    val decorationNoneC = "none"

    val fontFamilyArialB = "Arial"
    /**
     * The bold-alt set repeats the bold set exactly, 14 sp and 1.4 at every index, as independent
     * fields.
     */
    private val boldAltFontSize0 = 14.0.sp
    private val boldAltFontSize1 = 14.0.sp
    private val boldAltFontSize2 = 14.0.sp
    private val boldAltFontSize3 = 14.0.sp
    private val boldAltFontSize4 = 14.0.sp
    private val boldAltFontSize5 = 14.0.sp
    private val boldAltFontSize6 = 14.0.sp
    val boldAltFontSize7 = 14.0.sp
    private val boldAltFontSize8 = 14.0.sp
    private val boldAltFontSize9 = 14.0.sp
    val fontWeightBoldAlt = "Bold"
    private val boldAltLineHeight0 = 1.4f
    private val boldAltLineHeight1 = 1.4f
    private val boldAltLineHeight2 = 1.4f
    private val boldAltLineHeight3 = 1.4f
    private val boldAltLineHeight4 = 1.4f
    private val boldAltLineHeight5 = 1.4f
    private val boldAltLineHeight6 = 1.4f
    val boldAltLineHeight7 = 1.4f
    private val boldAltLineHeight8 = 1.4f
    private val boldAltLineHeight9 = 1.4f
    val decorationNoneAlt = "none"

    val spacingLarge = 12.0.dp
    val fontFamilyStagAlt2 = "Stag Sans"
    val fontFamilyStagAlt3 = "Stag Sans"
    val fontFamilyRoboto = "Roboto"

    /**
     * Sizes copy the stag-small set index for index: 18, 16, 16, 18, 18, 14, 16, 16, 14, 18 sp.
     */
    private val stagAltFontSize0 = 18.0.sp
    private val stagAltFontSize1 = 16.0.sp
    private val stagAltFontSize2 = 16.0.sp
    private val stagAltFontSize3 = 18.0.sp
    private val stagAltFontSize4 = 18.0.sp
    private val stagAltFontSize5 = 14.0.sp
    private val stagAltFontSize6 = 16.0.sp
    val stagAltFontSize7 = 16.0.sp
    private val stagAltFontSize8 = 14.0.sp
    private val stagAltFontSize9 = 18.0.sp

    val fontWeightMediumB = "Medium"
    val fontWeightMediumC = "Medium"
    val fontWeightMediumD = "Medium"

    /**
     * Unlike stag-small, the 18 sp and 14 sp indexes all take 1.3 here; only the 16 sp indexes
     * agree, at 1.25.
     */
    private val stagAltLineHeight0 = 1.3f
    private val stagAltLineHeight1 = 1.25f
    private val stagAltLineHeight2 = 1.25f
    private val stagAltLineHeight3 = 1.3f
    private val stagAltLineHeight4 = 1.3f
    private val stagAltLineHeight5 = 1.3f
    private val stagAltLineHeight6 = 1.25f
    val stagAltLineHeight7 = 1.25f
    private val stagAltLineHeight8 = 1.3f
    private val stagAltLineHeight9 = 1.3f
    val decorationNoneE = "none"
}
