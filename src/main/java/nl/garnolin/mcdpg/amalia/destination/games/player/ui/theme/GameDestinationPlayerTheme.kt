/*
 * Holds the styling for the game player screen as immutable data classes: toolbar and skeleton
 * colors, icon references, toolbar height and bottom sheet styling. No values are computed or
 * validated here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The Game Destination Player theme.
 */
data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val dimens: Dimens,
    val bottomSheet: BottomSheet
) {
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {
        /**
         * Two full toolbar color sets, premium and default; nothing here picks between them.
         */
        data class Toolbar(
            val premium: ToolbarColors,
            val default: ToolbarColors
        ) {
            data class ToolbarColors(
                val isDarkStatusBarIcons: Boolean,
                val icons: Color,
                val background: Color
            )
        }

        data class Skeleton(
            val background: Color,
            val highlight: Color
        )

        data class BottomSheet(
            val background: Color,
            val text: Color
        )
    }

    /**
     * Plain Int fields, so any integer compiles; nothing checks that it names a real resource.
     */
    data class Icons(
        val closeIconRes: Int,
        val shareIconRes: Int,
        val feedbackIconRes: Int,
        val premiumIconRes: Int
    )

    data class Dimens(val toolbarHeight: Dp)

    data class BottomSheet(
        val closeIconColor: Color,
        val background: Color,
        val title: TextStyle,
        val body: TextStyle,
        val ctaButton: Button,
        val secondaryButton: Button
    )

    /**
     * Inside Button, Colors resolves to the nested Button.Colors rather than the theme-level
     * Colors.
     */
    data class Button(
        val colors: Colors,
        val cornerRadius: Float,
        val capitalisation: Capitalisation
    ) {
        data class Colors(
            val background: Color,
            val label: Color,
            val border: Color
        )

        /**
         * Applying either option to a label is left to code that reads the theme.
         */
        enum class Capitalisation {
            AllCaps, NoTransform
        }
    }
}
