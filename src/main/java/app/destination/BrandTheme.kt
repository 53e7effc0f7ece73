/*
 * Builds the theme values once as top-level vals and hands them out through getter functions: a
 * brand color, white, two single-file fonts and a Roboto family. Each getter returns the same
 * shared instance on every call. fontForBrand picks one of the two single fonts by matching the
 * brand string.
 */
package app.destination

import androidx.compose.ui.text.font.FontWeight
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

private val brandColor = AmaliaModuleSettingsColor.Resource(R.color.brandColor)
private val whiteColor = AmaliaModuleSettingsColor.Resource(
    nl.garnolin.mcdpg.amalia.theme.R.color.white
)

/**
 * This font and stagFont are both tagged with the normal weight (400), whatever face their files
 * contain, so weight-based lookups treat both as regular.
 */
private val flamaBoldFont = AmaliaModuleSettingsFont.Resource(
    R.font.flama_pro_semicond_bold,
    AmaliaModuleSettingsFontWeight(FontWeight.Normal.weight)
)
private val stagFont = AmaliaModuleSettingsFont.Resource(
    R.font.stag_medium,
    AmaliaModuleSettingsFontWeight(FontWeight.Normal.weight)
)

/**
 * One Roboto file per weight, lightest to heaviest: 100, 300, 400, 500, 700 and 900. There are no
 * entries for 200, 600 or 800.
 */
private val robotoFamily = AmaliaModuleSettingsFont.Family(
    listOf(
        AmaliaModuleSettingsFont.Resource(
            nl.garnolin.mcdpg.amalia.theme.R.font.roboto_thin,
            AmaliaModuleSettingsFontWeight(FontWeight.Thin.weight)
        ),
        AmaliaModuleSettingsFont.Resource(
            nl.garnolin.mcdpg.amalia.theme.R.font.roboto_light,
            AmaliaModuleSettingsFontWeight(FontWeight.Light.weight)
        ),
        AmaliaModuleSettingsFont.Resource(
            nl.garnolin.mcdpg.amalia.theme.R.font.roboto_regular,
            AmaliaModuleSettingsFontWeight(FontWeight.Normal.weight)
        ),
        AmaliaModuleSettingsFont.Resource(
            nl.garnolin.mcdpg.amalia.theme.R.font.roboto_medium,
            AmaliaModuleSettingsFontWeight(FontWeight.Medium.weight)
        ),
        AmaliaModuleSettingsFont.Resource(
            nl.garnolin.mcdpg.amalia.theme.R.font.roboto_bold,
            AmaliaModuleSettingsFontWeight(FontWeight.Bold.weight)
        ),
        AmaliaModuleSettingsFont.Resource(
            nl.garnolin.mcdpg.amalia.theme.R.font.roboto_black,
            AmaliaModuleSettingsFontWeight(FontWeight.Black.weight)
        )
    )
)

/**
 * The match is exact and case-sensitive: "hln" gives stagFont, while "HLN" or any other value
 * gives flamaBoldFont.
 */
fun fontForBrand(brand: String): AmaliaModuleSettingsFont.Resource {
    return if (brand == "hln") stagFont else flamaBoldFont
}

fun getBrandColor(): AmaliaModuleSettingsColor.Resource = brandColor

fun getWhiteColor(): AmaliaModuleSettingsColor.Resource = whiteColor

fun getFontFamily(): AmaliaModuleSettingsFont.Family = robotoFamily
