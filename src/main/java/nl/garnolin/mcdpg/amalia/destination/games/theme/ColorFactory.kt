package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Turns a colour from the host's theme settings into a Compose colour.
 */
class ColorFactory(private val context: Context) {

    fun create(color: AmaliaModuleSettingsColor): Color = when (color) {
        is AmaliaModuleSettingsColor.Resource -> Color(ContextCompat.getColor(context, color.value))
        is AmaliaModuleSettingsColor.Literal -> Color(color.value)
    }
}
