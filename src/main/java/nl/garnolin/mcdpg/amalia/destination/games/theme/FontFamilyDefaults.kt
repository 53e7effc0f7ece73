/*
 * Holds the default font family for this theme, taken from the shared Roboto family.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.FontFamily

import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

internal object FontFamilyDefaults {

    val roboto: FontFamily = FontRoboto.fontFamily
}
