/*
 * Holds a fixed palette of Compose colors in one singleton, grouped under role comments. Each
 * property is declared without an initializer and assigned in the init block, which runs when the
 * object is first accessed; Kotlin rejects the object if any val is left unassigned or assigned
 * twice.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

object AmaliaColors {
    val GrayExtraDark: Color

    // Grays
    val GrayDark: Color
    val PhilippineSilver: Color
    val GrayLight: Color
    val WildSand: Color

    // Monochrome
    val White: Color
    val Black: Color

    // Branding
    val MineShaft: Color
    val Nero: Color
    val RaisinBlack: Color
    val OxfordBlue: Color

    // Base colors
    val Blue: Color
    val Red: Color

    //Zones,Theme,etc
    val DarkLemonLime: Color
    val LeafGreen: Color
    val KellyGreen: Color
    val ZiggoOrange: Color
    val AuthYellow: Color
    val BlackPearl: Color
    val BlackRussian: Color
    val Vulcan: Color
    val Transparent: Color

    /**
     * Assignments follow their own order, not the declaration groups. Each literal is a 32-bit
     * ARGB Long, and the leading ff makes every one fully opaque.
     */
    init {
        GrayExtraDark = Color(0xff666666)
        GrayDark = Color(0xff999999)
        PhilippineSilver = Color(0xffb3b3b3)
        GrayLight = Color(0xffe5e5e5)
        WildSand = Color(0xfff5f5f5)
        //Monochrome
        White = Color(0xffffffff)
        Black = Color(0xff000000)
        BlackPearl = Color(0xff18191a)
        BlackRussian = Color(0xff232426)
        Vulcan = Color(0xff3a3b3d)
        Blue = Color(0xff0052a3)
        Red = Color(0xffd10a10)
        //Branding
        RaisinBlack = Color(0xff202020)
        Nero = Color(0xff292929)
        MineShaft = Color(0xff262626)
        OxfordBlue = Color(0xff021e4a)
        //Special Colors
        DarkLemonLime = Color(0xff7aba1e)
        LeafGreen = Color(0xff007a00)
        KellyGreen = Color(0xff46b20f)
        ZiggoOrange = Color(0xffef7808)
        AuthYellow = Color(0xfffed80a)

        // Built from the platform's Int constant instead of a Long literal, so it goes through the
        // Int overload of Color.
        Transparent = Color(android.graphics.Color.TRANSPARENT)

    }
}
