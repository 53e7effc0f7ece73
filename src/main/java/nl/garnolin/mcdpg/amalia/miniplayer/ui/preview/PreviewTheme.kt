/*
 * Supplies fixed miniplayer theme setups for previews. Each constant builds its own
 * MCDPGMiniplayerThemeData from colour resource ids and two float dimensions, and
 * createMiniplayerTheme passes that data to MiniplayerTheme.Factory, which needs a Context.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import android.content.Context
import nl.garnolin.mcdpg.amalia.miniplayer.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

internal enum class PreviewTheme {
    /**
     * Uses the accent colour and white_30p as the first two colours, with dimensions 8f and 4f.
     */
    Selectives {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            return MCDPGMiniplayerThemeData(
                values = MCDPGMiniplayerValues(showTimeStamps = true),
                colors = MCDPGMiniplayerColors(
                    R.color.colorAccent,
                    R.color.white_30p,
                    R.color.black,
                    R.color.white,
                    R.color.white,
                    R.color.white
                ),
                dimens = MCDPGMiniplayerDimens(8f, 4f)
            )
        }
    },
    /**
     * Matches Selectives except for the first two colours (white, white_20) and the dimensions (5f
     * and 5f).
     */
    Freemium {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            return MCDPGMiniplayerThemeData(
                values = MCDPGMiniplayerValues(showTimeStamps = true),
                colors = MCDPGMiniplayerColors(
                    R.color.white,
                    R.color.white_20,
                    R.color.black,
                    R.color.white,
                    R.color.white,
                    R.color.white
                ),
                dimens = MCDPGMiniplayerDimens(5f, 5f)
            )
        }
    },
    /**
     * This semicolon ends the constant list, which Kotlin requires before the enum can declare
     * members.
     */
    ;

    abstract fun createThemeData(): MCDPGMiniplayerThemeData
    /**
     * Each call builds new theme data and a new Factory, so no theme instance is shared between
     * calls.
     */
    fun createMiniplayerTheme(context: Context): MiniplayerTheme {
        return MiniplayerTheme.Factory(context).create(createThemeData())
    }
}
