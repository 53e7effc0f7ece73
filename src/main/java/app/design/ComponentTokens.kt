/*
 * Holds fixed styling values as read-only properties of one object: spacing in dp, text sizes in
 * sp, font family, weight and decoration as plain strings, line heights as bare Floats, and one
 * Shadow. Nothing is computed or changed after initialisation, and callers read the public
 * properties directly. Of the four indexed sets, only the entries at index 14 are visible outside
 * the object.
 */
package app.design

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComponentTokens {

    val dimen0 = 8.0.dp
    val dimen1 = 8.0.dp
    val dimen2 = 8.0.dp
    val dimen3 = 120.0.dp
    val dimen4 = 8.0.dp
    val dimen5 = 8.0.dp
    /**
     * Family, weight and decoration are stored as names, not as Compose FontFamily, FontWeight or
     * TextDecoration objects, so the code that builds a TextStyle has to map these strings itself.
     */
    val fontFamilyArial = "Arial"
    val fontSize = 14.0.sp
    val fontWeightBold = "Bold"
    /**
     * This is a bare Float with no unit, unlike the sp sizes around it, so it only means something
     * once a consumer pairs it with fontSize.
     */
    val lineHeight = 1f
    val decorationNone = "none"
    /**
     * The secondary group repeats the primary values one for one (8 dp, Arial, 14 sp, Bold, 1f,
     * none) as separate fields, so editing only one group lets the two drift apart.
     */
    val secondaryDimen0 = 8.0.dp
    val secondaryDimen1 = 8.0.dp
    val secondaryFontFamily = "Arial"
    val secondaryFontSize = 14.0.sp
    val secondaryFontWeight = "Bold"
    val secondaryLineHeight = 1f
    val secondaryDecoration = "none"
    /**
     * Compose reads the Long as ARGB, so the 0x4D alpha gives black at about 30% opacity (77 of
     * 255). With a zero offset the shadow sits directly under its content, and only the 2-pixel
     * blur shows around the edges.
     */
    val borderShadow = Shadow(
        color = Color(0x4D000000),
        offset = Offset(0f, 0f),
        blurRadius = 2f
    )

    // Indexed sets 0 to 29 below run in parallel: family, size, weight and line height.
    private val fontFamilyStagSans = "Stag Sans"
    /**
     * Every indexed family is "Stag", which is not the same string as the unindexed "Stag Sans"
     * above.
     */
    private val fontFamilyStag0 = "Stag"
    private val fontFamilyStag1 = "Stag"
    private val fontFamilyStag2 = "Stag"
    private val fontFamilyStag3 = "Stag"
    private val fontFamilyStag4 = "Stag"
    private val fontFamilyStag5 = "Stag"
    private val fontFamilyStag6 = "Stag"
    private val fontFamilyStag7 = "Stag"
    private val fontFamilyStag8 = "Stag"
    private val fontFamilyStag9 = "Stag"
    private val fontFamilyStag10 = "Stag"
    private val fontFamilyStag11 = "Stag"
    private val fontFamilyStag12 = "Stag"
    private val fontFamilyStag13 = "Stag"
    /**
     * Index 14 is exposed in each of the four sets and reads as Stag, 22 sp, Medium, line height
     * 1.2.
     */
    val fontFamilyStag14 = "Stag"
    private val fontFamilyStag15 = "Stag"
    private val fontFamilyStag16 = "Stag"
    private val fontFamilyStag17 = "Stag"
    private val fontFamilyStag18 = "Stag"
    private val fontFamilyStag19 = "Stag"
    private val fontFamilyStag20 = "Stag"
    private val fontFamilyStag21 = "Stag"
    private val fontFamilyStag22 = "Stag"
    private val fontFamilyStag23 = "Stag"
    private val fontFamilyStag24 = "Stag"
    private val fontFamilyStag25 = "Stag"
    private val fontFamilyStag26 = "Stag"
    private val fontFamilyStag27 = "Stag"
    private val fontFamilyStag28 = "Stag"
    private val fontFamilyStag29 = "Stag"

    /**
     * Sizes repeat rather than rise with the index: for example 40 sp at 0 and 18, and 16 sp at 3,
     * 9, 15, 21 and 25 to 27.
     */
    private val sizeToken0 = 40.0.sp
    private val sizeToken1 = 22.0.sp
    private val sizeToken2 = 22.0.sp
    private val sizeToken3 = 16.0.sp
    private val sizeToken4 = 28.0.sp
    private val sizeToken5 = 36.0.sp
    private val sizeToken6 = 36.0.sp
    private val sizeToken7 = 22.0.sp
    private val sizeToken8 = 22.0.sp
    private val sizeToken9 = 16.0.sp
    private val sizeToken10 = 28.0.sp
    private val sizeToken11 = 36.0.sp
    private val sizeToken12 = 24.0.sp
    private val sizeToken13 = 22.0.sp
    val sizeToken14 = 22.0.sp
    private val sizeToken15 = 16.0.sp
    private val sizeToken16 = 28.0.sp
    private val sizeToken17 = 36.0.sp
    private val sizeToken18 = 40.0.sp
    private val sizeToken19 = 22.0.sp
    private val sizeToken20 = 22.0.sp
    private val sizeToken21 = 16.0.sp
    private val sizeToken22 = 28.0.sp
    private val sizeToken23 = 36.0.sp
    private val sizeToken24 = 20.0.sp
    private val sizeToken25 = 16.0.sp
    private val sizeToken26 = 16.0.sp
    private val sizeToken27 = 16.0.sp
    private val sizeToken28 = 20.0.sp
    private val sizeToken29 = 26.0.sp

    /**
     * Every weight in the set is "Medium", so the indexes differ only in size and line height.
     */
    private val fontWeightMedium = "Medium"
    private val fontWeightMedium0 = "Medium"
    private val fontWeightMedium1 = "Medium"
    private val fontWeightMedium2 = "Medium"
    private val fontWeightMedium3 = "Medium"
    private val fontWeightMedium4 = "Medium"
    private val fontWeightMedium5 = "Medium"
    private val fontWeightMedium6 = "Medium"
    private val fontWeightMedium7 = "Medium"
    private val fontWeightMedium8 = "Medium"
    private val fontWeightMedium9 = "Medium"
    private val fontWeightMedium10 = "Medium"
    private val fontWeightMedium11 = "Medium"
    private val fontWeightMedium12 = "Medium"
    private val fontWeightMedium13 = "Medium"
    val fontWeightMedium14 = "Medium"
    private val fontWeightMedium15 = "Medium"
    private val fontWeightMedium16 = "Medium"
    private val fontWeightMedium17 = "Medium"
    private val fontWeightMedium18 = "Medium"
    private val fontWeightMedium19 = "Medium"
    private val fontWeightMedium20 = "Medium"
    private val fontWeightMedium21 = "Medium"
    private val fontWeightMedium22 = "Medium"
    private val fontWeightMedium23 = "Medium"
    private val fontWeightMedium24 = "Medium"
    private val fontWeightMedium25 = "Medium"
    private val fontWeightMedium26 = "Medium"
    private val fontWeightMedium27 = "Medium"
    private val fontWeightMedium28 = "Medium"
    private val fontWeightMedium29 = "Medium"

    /**
     * Every index whose size is 22 sp takes 1.2 here. The 16 sp entries take 1.15 except 25 and
     * 26, which take 1.25, and index 6 is the only 1.1.
     */
    private val lineHeight0 = 1.15f
    private val lineHeight1 = 1.2f
    private val lineHeight2 = 1.2f
    private val lineHeight3 = 1.15f
    private val lineHeight4 = 1.15f
    private val lineHeight5 = 1.15f
    private val lineHeight6 = 1.1f
    private val lineHeight7 = 1.2f
    private val lineHeight8 = 1.2f
    private val lineHeight9 = 1.15f
    private val lineHeight10 = 1.15f
    private val lineHeight11 = 1.15f
    private val lineHeight12 = 1.15f
    private val lineHeight13 = 1.2f
    val lineHeight14 = 1.2f
    private val lineHeight15 = 1.15f
    private val lineHeight16 = 1.15f
    private val lineHeight17 = 1.15f
    private val lineHeight18 = 1.15f
    private val lineHeight19 = 1.2f
    private val lineHeight20 = 1.2f
    private val lineHeight21 = 1.15f
    private val lineHeight22 = 1.15f
    private val lineHeight23 = 1.15f
    private val lineHeight24 = 1.2f
    private val lineHeight25 = 1.25f
    private val lineHeight26 = 1.25f
    private val lineHeight27 = 1.15f
    private val lineHeight28 = 1.2f
    private val lineHeight29 = 1.15f
    /**
     * This field is public despite its 29 suffix, and it has no counterpart in the four indexed
     * sets.
     */
    val decorationNone29 = "none"
}
