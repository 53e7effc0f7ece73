/*
 * Holds a fixed palette of named Compose colours as public constants on one object, so any
 * composable can use them directly.
 */
package nl.garnolin.mcdpg.amalia.compose.theme.colors

import androidx.compose.ui.graphics.Color

@Suppress("MagicNumber", "MemberVisibilityCanBePrivate")
public object AmaliaColors {

    public val GrayExtraDark = Color(0xFF666666)

    public val GrayDark = Color(0xFF999999)

    public val GrayLight = Color(0xFFE5E5E5)

    public val WildSand = Color(0xFFF5F5F5)

    public val White = Color(0xFFFFFFFF)

    public val Black = Color(0xFF000000)

    public val BlackPearl = Color(0xFF18191A)

    public val BlackRussian = Color(0xFF232426)

    public val Vulcan = Color(0xFF3A3B3D)

    public val Nero = Color(0xFF292929)

    public val OxfordBlue = Color(0xFF021E4A)

    public val DarkLemonLime = Color(0xFF7ABA1E)

    public val LeafGreen = Color(0xFF007A00)

    public val KellyGreen = Color(0xFF46B20F)

    /**
     * Every other entry has 0xFF as its top alpha byte and so is fully opaque; this one has alpha
     * zero.
     */
    public val Transparent = Color(0x00000000)
}
