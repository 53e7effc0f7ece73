/*
 * Turns the theme configuration's tab section into ready-to-use tab styling. Factory.create builds
 * one Tab from the active colors and one from the inactive colors through createTab. createTab
 * resolves colors through ColorFactory and the font through FontFamilyFactory, using the
 * typography title font with Roboto as the fallback. Size, weight and line height are fixed in
 * code, so only colors and font family vary per theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class TabsThemeData(
    val selected: Tab,
    val default: Tab
) {

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * Arguments are positional: the first Tab becomes selected (from tabs.active) and the
         * second becomes default (from tabs.inactive), so swapping them swaps the states.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tabs: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs
        ): TabsThemeData {
            return TabsThemeData(
                createTab(typography, tabs.active),
                createTab(typography, tabs.inactive)
            )
        }

        private fun createTab(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tab: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors
        ): Tab {
            // tab.label is resolved twice, once for the text style and once for colors.label, so
            // both always hold the same color.
            return Tab(
                textStyles = Tab.TextStyles(
                    label = TextStyle(
                        color = colorFactory.create(tab.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            FontFamilyDefaults.roboto
                        ),
                        lineHeight = 20.sp
                    )
                ),
                colors = Tab.Colors(
                    label = colorFactory.create(tab.label),
                    underline = colorFactory.create(tab.underline)
                )
            )
        }
    }

    /**
     * The text style and the plain colors are kept apart, so a caller can use either the full
     * label style or the raw label and underline colors.
     */
    data class Tab(
        val textStyles: TextStyles,
        val colors: Colors
    ) {

        data class TextStyles(
            val label: TextStyle
        )

        data class Colors(
            val label: Color,
            val underline: Color
        )
    }
}
