/*
 * Holds a fixed table of underlined link text styles in eleven numbered groups. Each group has
 * three font families (A–C), five sizes (A–E), three weights (A–C), one line height and one text
 * decoration. Nothing is computed: every value is a literal, or a literal converted with sp. The
 * object is initialized once, on first access. Families, weights and decorations are plain strings
 * and line heights are bare Floats, so a caller must turn them into Compose types itself; only the
 * sizes arrive as TextUnits.
 */
package app.design

import androidx.compose.ui.unit.sp

object LinkStyleTokens {
    /**
     * Only groups 1, 6 and 7 have public members. In each of them, the C size is the only public
     * size, so outside code can read group 1's 18 sp only through fontSize1C.
     */
    val fontFamily1A = "Arial"
    val fontFamily1B = "Arial"
    val fontFamily1C = "Arial"
    /**
     * The sp extension on a Double yields a TextUnit in scale-independent pixels, so these sizes
     * follow the user's font scale setting.
     */
    private val fontSize1A = 18.0.sp
    private val fontSize1B = 18.0.sp
    val fontSize1C = 18.0.sp
    private val fontSize1D = 18.0.sp
    private val fontSize1E = 18.0.sp
    val fontWeight1A = "Regular"
    val fontWeight1B = "Regular"
    val fontWeight1C = "Regular"
    /**
     * A unitless Float, unlike the sp sizes. If it is read as a multiple of the group's size, 1.5
     * with 18 sp gives 27 sp.
     */
    val lineHeight1 = 1.5f
    /**
     * Every group in this object uses the same string, underline, while TypographyTokens2 uses
     * none throughout.
     */
    val textDecoration1 = "underline"

    /**
     * Group 2 matches group 1 except that its sizes are 16 sp, and all of its members are private.
     */
    private val fontFamily2A = "Arial"
    private val fontFamily2B = "Arial"
    private val fontFamily2C = "Arial"
    private val fontSize2A = 16.0.sp
    private val fontSize2B = 16.0.sp
    private val fontSize2C = 16.0.sp
    private val fontSize2D = 16.0.sp
    private val fontSize2E = 16.0.sp
    private val fontWeight2A = "Regular"
    private val fontWeight2B = "Regular"
    private val fontWeight2C = "Regular"
    private val lineHeight2 = 1.5f
    private val textDecoration2 = "underline"

    /**
     * Groups 3 to 5 pair Stag Sans for families A and B with Arial for C, and use Medium weight
     * with line heights of 1.2 or 1.3. Their sizes vary within the group: A, D and E share one
     * value while B and C share a smaller one, here 32 and 26 sp.
     */
    private val fontFamily3A = "Stag Sans"
    private val fontFamily3B = "Stag Sans"
    private val fontFamily3C = "Arial"
    private val fontSize3A = 32.0.sp
    private val fontSize3B = 26.0.sp
    private val fontSize3C = 26.0.sp
    private val fontSize3D = 32.0.sp
    private val fontSize3E = 32.0.sp
    private val fontWeight3A = "Medium"
    private val fontWeight3B = "Medium"
    private val fontWeight3C = "Medium"
    private val lineHeight3 = 1.2f
    private val textDecoration3 = "underline"

    private val fontFamily4A = "Stag Sans"
    private val fontFamily4B = "Stag Sans"
    private val fontFamily4C = "Arial"
    private val fontSize4A = 26.0.sp
    private val fontSize4B = 24.0.sp
    private val fontSize4C = 24.0.sp
    private val fontSize4D = 26.0.sp
    private val fontSize4E = 26.0.sp
    private val fontWeight4A = "Medium"
    private val fontWeight4B = "Medium"
    private val fontWeight4C = "Medium"
    private val lineHeight4 = 1.3f
    private val textDecoration4 = "underline"

    private val fontFamily5A = "Stag Sans"
    private val fontFamily5B = "Stag Sans"
    private val fontFamily5C = "Arial"
    private val fontSize5A = 24.0.sp
    private val fontSize5B = 20.0.sp
    private val fontSize5C = 20.0.sp
    private val fontSize5D = 24.0.sp
    private val fontSize5E = 24.0.sp
    private val fontWeight5A = "Medium"
    private val fontWeight5B = "Medium"
    private val fontWeight5C = "Medium"
    private val lineHeight5 = 1.3f
    private val textDecoration5 = "underline"

    /**
     * Group 6 exposes the same members as group 1, but with Stag Sans and Arial families, Medium
     * weight, an 18 sp size and a 1.3 line height.
     */
    val fontFamily6A = "Stag Sans"
    val fontFamily6B = "Stag Sans"
    val fontFamily6C = "Arial"
    private val fontSize6A = 18.0.sp
    private val fontSize6B = 18.0.sp
    val fontSize6C = 18.0.sp
    private val fontSize6D = 18.0.sp
    private val fontSize6E = 18.0.sp
    val fontWeight6A = "Medium"
    val fontWeight6B = "Medium"
    val fontWeight6C = "Medium"
    val lineHeight6 = 1.3f
    val textDecoration6 = "underline"

    /**
     * Group 7's only public size is C at 26 sp. The larger 40 sp A, D and E values stay private.
     */
    val fontFamily7A = "Stag Sans"
    val fontFamily7B = "Stag"
    val fontFamily7C = "Arial"
    private val fontSize7A = 40.0.sp
    private val fontSize7B = 26.0.sp
    val fontSize7C = 26.0.sp
    private val fontSize7D = 40.0.sp
    private val fontSize7E = 40.0.sp
    val fontWeight7A = "Medium"
    val fontWeight7B = "Medium"
    val fontWeight7C = "Medium"
    val lineHeight7 = 1.2f
    val textDecoration7 = "underline"

    /**
     * Group 8 has the smallest sizes, at 14 sp. Groups 8 and 9 are the only ones whose weights
     * differ across A to C: Medium, Regular, Regular here, and Bold, Medium, Bold in group 9.
     */
    private val fontFamily8A = "Arial"
    private val fontFamily8B = "Arial"
    private val fontFamily8C = "Arial"
    private val fontSize8A = 14.0.sp
    private val fontSize8B = 14.0.sp
    private val fontSize8C = 14.0.sp
    private val fontSize8D = 14.0.sp
    private val fontSize8E = 14.0.sp
    private val fontWeight8A = "Medium"
    private val fontWeight8B = "Regular"
    private val fontWeight8C = "Regular"
    private val lineHeight8 = 1.25f
    private val textDecoration8 = "underline"

    private val fontFamily9A = "Arial"
    private val fontFamily9B = "Stag"
    private val fontFamily9C = "Arial"
    private val fontSize9A = 18.0.sp
    private val fontSize9B = 18.0.sp
    private val fontSize9C = 18.0.sp
    private val fontSize9D = 18.0.sp
    private val fontSize9E = 18.0.sp
    private val fontWeight9A = "Bold"
    private val fontWeight9B = "Medium"
    private val fontWeight9C = "Bold"
    private val lineHeight9 = 1.5f
    private val textDecoration9 = "underline"

    /**
     * Group 10 is Arial throughout, with all three weights Bold at 18 sp and a 1.5 line height.
     */
    private val fontFamily10A = "Arial"
    private val fontFamily10B = "Arial"
    private val fontFamily10C = "Arial"
    private val fontSize10A = 18.0.sp
    private val fontSize10B = 18.0.sp
    private val fontSize10C = 18.0.sp
    private val fontSize10D = 18.0.sp
    private val fontSize10E = 18.0.sp
    private val fontWeight10A = "Bold"
    private val fontWeight10B = "Bold"
    private val fontWeight10C = "Bold"
    private val lineHeight10 = 1.5f
    private val textDecoration10 = "underline"

    /**
     * Group 11 has the same families and weights as group 6, but at 16 sp with a 1.5 line height.
     */
    private val fontFamily11A = "Stag Sans"
    private val fontFamily11B = "Stag Sans"
    private val fontFamily11C = "Arial"
    private val fontSize11A = 16.0.sp
    private val fontSize11B = 16.0.sp
    private val fontSize11C = 16.0.sp
    private val fontSize11D = 16.0.sp
    private val fontSize11E = 16.0.sp
    private val fontWeight11A = "Medium"
    private val fontWeight11B = "Medium"
    private val fontWeight11C = "Medium"
    private val lineHeight11 = 1.5f
    private val textDecoration11 = "underline"
}
