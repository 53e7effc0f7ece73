/*
 * Supplies colours, icons and typography to Compose UI through composition locals that descendant
 * composables read. AmaliaThemeProvider gets the theme module from the Koin context. It picks
 * light or dark from the forced mode or the system setting, converts the module's colours and
 * primary font to Compose types, and hands them to AmaliaTheme. AmaliaPreviewTheme passes
 * AmaliaTheme fixed common colours, a premium drawable and Roboto, so it needs no Koin setup.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors as CommonAmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.R

@Composable
fun AmaliaPreviewTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    AmaliaTheme(
        colors = if (isDarkMode) {
            AmaliaColors.dark(
                CommonAmaliaColors.Red, CommonAmaliaColors.Blue, CommonAmaliaColors.White, CommonAmaliaColors.White
            )
        } else {
            AmaliaColors.light(
                CommonAmaliaColors.Red, CommonAmaliaColors.Blue, CommonAmaliaColors.White, CommonAmaliaColors.White
            )
        },
        icons = AmaliaIcons(R.drawable.mcdpg_ic_premium),
        typography = AmaliaTypography.create(FontRoboto.fontFamily),
        content = content
    )
}

@Composable
fun AmaliaTheme(
    colors: AmaliaColors,
    icons: AmaliaIcons,
    typography: AmaliaTypography,
    content: @Composable () -> Unit
) {
    // Only composables called inside content see these values; anything composed outside this call
    // does not get them.
    CompositionLocalProvider(
        LocalAmaliaColors provides colors,
        LocalAmaliaIcons provides icons,
        LocalAmaliaTypography provides typography,
    ) {
        content()
    }
}

@Composable
fun AmaliaThemeProvider(
    forceThemeMode: AmaliaThemeMode? = null,
    content: @Composable () -> Unit
) {
    // AmaliaThemeModule must already be registered in the Koin context before this composable
    // runs, because the theme is read from it directly.
    val themeModule = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaThemeModule>()
    // Without a forced mode, follow the system setting
    val isDarkMode = when (forceThemeMode) {
        // A forced mode wins over the device setting; for example, DARK gives dark colours even
        // when the system is in light mode.
        AmaliaThemeMode.LIGHT -> false
        AmaliaThemeMode.DARK -> true
        null -> isSystemInDarkTheme()
    }

    val mcdpgColors = themeModule.theme.colors
    // Both branches map the same theme colours; the onBrand values keep their onBrand
    // roles.
    val amaliaColors = if (isDarkMode) {
        AmaliaColors.dark(
            brandPrimary = mcdpgColors.brandPrimary.toComposeColor(),
            brandSecondary = mcdpgColors.brandSecondary.toComposeColor(),
            onBrandPrimary = mcdpgColors.onBrandPrimary.toComposeColor(),
            onBrandSecondary = mcdpgColors.onBrandSecondary.toComposeColor()
        )
    } else {
        AmaliaColors.light(
            brandPrimary = mcdpgColors.brandPrimary.toComposeColor(),
            brandSecondary = mcdpgColors.brandSecondary.toComposeColor(),
            onBrandPrimary = mcdpgColors.onBrandPrimary.toComposeColor(),
            onBrandSecondary = mcdpgColors.onBrandSecondary.toComposeColor()
        )
    }
    val amaliaIcons = themeModule.theme.icons
    val amaliaFonts = themeModule.theme.fonts
    AmaliaTheme(
        colors = amaliaColors,
        icons = AmaliaIcons(
            premium = amaliaIcons.premium
        ),
        typography = AmaliaTypography.create(
            fontFamily = amaliaFonts.primary.toFontFamily()
        ),
        content = content
    )
}
