/*
 * Builds a fixed set of seven text styles that share one font family, and makes them reachable
 * during composition through a local that throws when nothing provides it.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.sp

/**
 * Implementation of the Amalia typography types
 */
data class AmaliaTypography(
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val button: TextStyle
) {

    companion object {

        /**
         * Headings use weight 700, body styles 400 and the button 500; each line height sits 2 to
         * 4 sp above its font size, e.g. heading1 sets 24 sp text on 28 sp lines.
         */
        fun create(
            fontFamily: FontFamily
        ): AmaliaTypography =
            AmaliaTypography(
                heading1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W700, fontFamily = fontFamily, lineHeight = 28.sp),
                heading2 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W700, fontFamily = fontFamily, lineHeight = 24.sp),
                heading3 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, fontFamily = fontFamily, lineHeight = 18.sp),
                body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily, lineHeight = 18.sp),
                body2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily, lineHeight = 16.sp),
                body3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily, lineHeight = 14.sp),
                button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, lineHeight = 16.sp)
            )
    }
}

/**
 * Static, so providing a new value recomposes the whole subtree under the provider; reading it
 * with no provider throws IllegalStateException.
 */
internal val LocalAmaliaTypography =
    staticCompositionLocalOf<AmaliaTypography> { error("LocalAmaliaTypography not provided") }
