/*
 * Builds a Compose FontFamily from module font settings. A single Resource becomes a one-font
 * family, and a Family maps each Resource it holds through the same private toFont conversion, so
 * both paths treat weight and style the same way.
 */
package nl.garnolin.mcdpg.amalia.common.compose.settings

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * Combines the resource id, the converted weight and the mapped style into one Font. The when has
 * no else branch, so a new AmaliaFontStyle value needs a case here.
 */
private fun AmaliaModuleSettingsFont.Resource.toFont(): Font {
    return Font(
        resId = this.resId,
        weight = this.weight.toComposeFontWeight(),
        style =
            when (this.style) {
                AmaliaModuleSettingsFont.AmaliaFontStyle.Normal -> FontStyle.Normal
                AmaliaModuleSettingsFont.AmaliaFontStyle.Italic -> FontStyle.Italic
            },
    )
}

public fun AmaliaModuleSettingsFont.toFontFamily(): FontFamily {
    return when (this) {
        is AmaliaModuleSettingsFont.Resource -> {
            FontFamily(toFont())
        }

        is AmaliaModuleSettingsFont.Family -> {
            val fonts = fonts.map { it.toFont() }

            FontFamily(fonts)
        }
    }
}
