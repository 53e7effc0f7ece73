/*
 * Turns a module settings color into a Compose Color. The composable overload reads the Context
 * from LocalContext and hands it to the plain overload, which handles both literal values and
 * color resources.
 */
package nl.garnolin.mcdpg.amalia.common.compose.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

@Composable
public fun AmaliaModuleSettingsColor.toComposeColor(): Color {
    val context = LocalContext.current

    return toComposeColor(context)
}

public fun AmaliaModuleSettingsColor.toComposeColor(context: Context): Color =
    when (this) {
        is AmaliaModuleSettingsColor.Literal -> {
            // The literal value is widened to Long before ColorProvider builds the color.
            ColorProvider.fromLiteral(this.value.toLong())
        }

        is AmaliaModuleSettingsColor.Resource -> {
            // Only resource colors need the Context.
            ColorProvider.fromRes(context, this.value)
        }
    }
