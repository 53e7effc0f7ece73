/*
 * Converts a module settings color to a Compose Color. A resource color is resolved through the
 * composition, and a literal value is wrapped directly.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.util.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettingsColor

/**
 * Needs to be composable because colorResource reads the current composition's context.
 */
@Composable
internal fun AmaliaModuleSettingsColor.toComposeColor(): Color = when (this) {
    is AmaliaModuleSettingsColor.Resource -> colorResource(id = value)
    is AmaliaModuleSettingsColor.Literal -> Color(value)
}
