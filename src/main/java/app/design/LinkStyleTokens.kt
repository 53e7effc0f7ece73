package app.design

import units.SpUnits

/**
 * Groups 1 to 11 each hold families A–C, sizes A–E, weights A–C, one line height and one
 * decoration. Only the public members can be read from other files.
 */
object LinkStyleTokens {
    val fontFamily1A = "Arial"
    val fontFamily1B = "Arial"
    val fontFamily1C = "Arial"
    private val fontSize1A = SpUnits.sp(18.0)
    private val fontSize1B = SpUnits.sp(18.0)
    val fontSize1C = SpUnits.sp(18.0)
    private val fontSize1D = SpUnits.sp(18.0)
    private val fontSize1E = SpUnits.sp(18.0)
    val fontWeight1A = "Regular"
    val fontWeight1B = "Regular"
    val fontWeight1C = "Regular"
    val lineHeight1 = 1.5f
    /**
     * Every group here sets its decoration to "underline".
     */
    val textDecoration1 = "underline"

    /**
     * Each group's line height multiplies that group's sizes. Here 16 sp at 1.5 gives a 24 sp
     * line.
     */
    private val fontFamily2A = "Arial"
    private val fontFamily2B = "Arial"
    private val fontFamily2C = "Arial"
    private val fontSize2A = SpUnits.sp(16.0)
    private val fontSize2B = SpUnits.sp(16.0)
    private val fontSize2C = SpUnits.sp(16.0)
    private val fontSize2D = SpUnits.sp(16.0)
    private val fontSize2E = SpUnits.sp(16.0)
    private val fontWeight2A = "Regular"
    private val fontWeight2B = "Regular"
    private val fontWeight2C = "Regular"
    private val lineHeight2 = 1.5f
    private val textDecoration2 = "underline"

    private val fontFamily3A = "Stag Sans"
    private val fontFamily3B = "Stag Sans"
    private val fontFamily3C = "Arial"
    /**
     * Within each group, sizes A, D and E are equal and B and C are equal. Here that is 32 and 26
     * sp, which at 1.2 give lines of 38.4 and 31.2 sp.
     */
    private val fontSize3A = SpUnits.sp(32.0)
    private val fontSize3B = SpUnits.sp(26.0)
    private val fontSize3C = SpUnits.sp(26.0)
    private val fontSize3D = SpUnits.sp(32.0)
    private val fontSize3E = SpUnits.sp(32.0)
    private val fontWeight3A = "Medium"
    private val fontWeight3B = "Medium"
    private val fontWeight3C = "Medium"
    private val lineHeight3 = 1.2f
    private val textDecoration3 = "underline"

    private val fontFamily4A = "Stag Sans"
    private val fontFamily4B = "Stag Sans"
    /**
     * Family C is "Arial" in every group, even where A and B use another family.
     */
    private val fontFamily4C = "Arial"
    private val fontSize4A = SpUnits.sp(26.0)
    private val fontSize4B = SpUnits.sp(24.0)
    private val fontSize4C = SpUnits.sp(24.0)
    private val fontSize4D = SpUnits.sp(26.0)
    private val fontSize4E = SpUnits.sp(26.0)
    private val fontWeight4A = "Medium"
    private val fontWeight4B = "Medium"
    private val fontWeight4C = "Medium"
    private val lineHeight4 = 1.3f
    private val textDecoration4 = "underline"

    private val fontFamily5A = "Stag Sans"
    private val fontFamily5B = "Stag Sans"
    private val fontFamily5C = "Arial"
    private val fontSize5A = SpUnits.sp(24.0)
    private val fontSize5B = SpUnits.sp(20.0)
    private val fontSize5C = SpUnits.sp(20.0)
    private val fontSize5D = SpUnits.sp(24.0)
    private val fontSize5E = SpUnits.sp(24.0)
    private val fontWeight5A = "Medium"
    private val fontWeight5B = "Medium"
    private val fontWeight5C = "Medium"
    private val lineHeight5 = 1.3f
    private val textDecoration5 = "underline"

    /**
     * Only the family, weight, line height, decoration and size C of this group are public, as in
     * groups 1 and 7.
     */
    val fontFamily6A = "Stag Sans"
    val fontFamily6B = "Stag Sans"
    val fontFamily6C = "Arial"
    private val fontSize6A = SpUnits.sp(18.0)
    private val fontSize6B = SpUnits.sp(18.0)
    val fontSize6C = SpUnits.sp(18.0)
    private val fontSize6D = SpUnits.sp(18.0)
    private val fontSize6E = SpUnits.sp(18.0)
    val fontWeight6A = "Medium"
    val fontWeight6B = "Medium"
    val fontWeight6C = "Medium"
    val lineHeight6 = 1.3f
    val textDecoration6 = "underline"

    val fontFamily7A = "Stag Sans"
    val fontFamily7B = "Stag"
    val fontFamily7C = "Arial"
    /**
     * At 1.2, the 40 sp sizes give a 48 sp line and the 26 sp sizes give 31.2 sp.
     */
    private val fontSize7A = SpUnits.sp(40.0)
    private val fontSize7B = SpUnits.sp(26.0)
    val fontSize7C = SpUnits.sp(26.0)
    private val fontSize7D = SpUnits.sp(40.0)
    private val fontSize7E = SpUnits.sp(40.0)
    val fontWeight7A = "Medium"
    val fontWeight7B = "Medium"
    val fontWeight7C = "Medium"
    val lineHeight7 = 1.2f
    val textDecoration7 = "underline"

    private val fontFamily8A = "Arial"
    private val fontFamily8B = "Arial"
    private val fontFamily8C = "Arial"
    private val fontSize8A = SpUnits.sp(14.0)
    private val fontSize8B = SpUnits.sp(14.0)
    private val fontSize8C = SpUnits.sp(14.0)
    private val fontSize8D = SpUnits.sp(14.0)
    private val fontSize8E = SpUnits.sp(14.0)
    /**
     * Weights within one group can differ. Here A is "Medium" while B and C are "Regular".
     */
    private val fontWeight8A = "Medium"
    private val fontWeight8B = "Regular"
    private val fontWeight8C = "Regular"
    private val lineHeight8 = 1.25f
    private val textDecoration8 = "underline"

    private val fontFamily9A = "Arial"
    private val fontFamily9B = "Stag"
    private val fontFamily9C = "Arial"
    private val fontSize9A = SpUnits.sp(18.0)
    private val fontSize9B = SpUnits.sp(18.0)
    private val fontSize9C = SpUnits.sp(18.0)
    private val fontSize9D = SpUnits.sp(18.0)
    private val fontSize9E = SpUnits.sp(18.0)
    /**
     * Group 9 mixes "Bold" for A and C with "Medium" for B.
     */
    private val fontWeight9A = "Bold"
    private val fontWeight9B = "Medium"
    private val fontWeight9C = "Bold"
    private val lineHeight9 = 1.5f
    private val textDecoration9 = "underline"

    private val fontFamily10A = "Arial"
    private val fontFamily10B = "Arial"
    private val fontFamily10C = "Arial"
    private val fontSize10A = SpUnits.sp(18.0)
    private val fontSize10B = SpUnits.sp(18.0)
    private val fontSize10C = SpUnits.sp(18.0)
    private val fontSize10D = SpUnits.sp(18.0)
    private val fontSize10E = SpUnits.sp(18.0)
    private val fontWeight10A = "Bold"
    private val fontWeight10B = "Bold"
    private val fontWeight10C = "Bold"
    private val lineHeight10 = 1.5f
    private val textDecoration10 = "underline"

    private val fontFamily11A = "Stag Sans"
    private val fontFamily11B = "Stag Sans"
    private val fontFamily11C = "Arial"
    private val fontSize11A = SpUnits.sp(16.0)
    private val fontSize11B = SpUnits.sp(16.0)
    private val fontSize11C = SpUnits.sp(16.0)
    private val fontSize11D = SpUnits.sp(16.0)
    private val fontSize11E = SpUnits.sp(16.0)
    private val fontWeight11A = "Medium"
    private val fontWeight11B = "Medium"
    private val fontWeight11C = "Medium"
    private val lineHeight11 = 1.5f
    private val textDecoration11 = "underline"
}
