/*
 * Wraps the settings weight number directly in a Compose FontWeight, which accepts only values
 * from 1 to 1000.
 */
package nl.garnolin.mcdpg.amalia.common.compose.settings

import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

public fun AmaliaModuleSettingsFontWeight.toComposeFontWeight(): FontWeight {
    return FontWeight(this.weight)
}
