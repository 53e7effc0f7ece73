/*
 * Builds the podcast destination's ThemeData from a theme type, two caller colors and optional
 * fonts. createThemeData is the only public entry point. It picks a dark or light color set from
 * the type and builds a fixed type scale, using Roboto for any font left null. It then pairs the
 * two into a ThemeData. The object holds no mutable state, so each call returns newly built
 * values.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography
import androidx.compose.ui.unit.sp

object ThemeProvider {

  /**
   * createThemeData falls back to these when titleFont or bodyFont is null, and both resolve to
   * the same Roboto family.
   */
  private val defaultTitleFont: FontFamily = FontRoboto.fontFamily
  private val defaultBodyFont: FontFamily = FontRoboto.fontFamily

  /**
   * The when has no else branch, so it must cover every theme type value, and a new value will not
   * compile until it gets a branch here.
   */
  private fun createPodcastDestinationColors(themeType: MCDPGPodcastDestinationThemeType, primaryColor: Color, secondaryColor: Color): PodcastDestinationColors {
    return when (themeType) {
      MCDPGPodcastDestinationThemeType.Dark -> DarkColors(primaryColor, secondaryColor)
      MCDPGPodcastDestinationThemeType.Light -> LightColors(primaryColor, secondaryColor)
    }
  }

  /**
   * The title-family styles (22, 24, 12 and 18 sp) are all bold. The body-family styles are normal
   * weight except labelLarge, so callToAction uses the body family at bold 16 sp.
   */
  private fun createTypography(titleFontFamily: FontFamily, bodyFontFamily: FontFamily): PodcastDestinationTypography {
    val titleMedium = TextStyle(
      fontSize = 22.sp,
      lineHeight = 24.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = titleFontFamily
    )
    val headlineSmall = TextStyle(
      fontSize = 24.sp,
      lineHeight = 31.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = titleFontFamily
    )
    val caption = TextStyle(
      fontSize = 12.sp,
      lineHeight = 16.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = titleFontFamily
    )
    val titleSmall = TextStyle(
      fontSize = 18.sp,
      lineHeight = 23.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = titleFontFamily
    )
    val bodyMedium = TextStyle(
      fontSize = 14.sp,
      lineHeight = 18.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = bodyFontFamily
    )
    val bodyLarge = TextStyle(
      fontSize = 16.sp,
      lineHeight = 20.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = bodyFontFamily
    )
    val labelLarge = TextStyle(
      fontSize = 16.sp,
      lineHeight = 21.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = bodyFontFamily
    )

    // Maps the Material-style names onto this destination's slots; for example, headlineSmall at
    // 24/31 sp becomes sectionTitle and caption becomes viewAllButtonText.
    return PodcastDestinationTypography(
      toolbarText = titleMedium,
      sectionTitle = headlineSmall,
      viewAllButtonText = caption,
      title = titleSmall,
      smallBody = bodyMedium,
      largeBody = bodyLarge,
      callToAction = labelLarge
    )
  }

  fun createThemeData(
    type: MCDPGPodcastDestinationThemeType,
    titleFont: FontFamily? = null,
    bodyFont: FontFamily? = null,
    primaryColor: Color,
    secondaryColor: Color
  ): ThemeData {
    val colors = createPodcastDestinationColors(type, primaryColor, secondaryColor)
    // Each font falls back on its own, so passing only titleFont still leaves every body style on
    // Roboto.
    val typography = createTypography(titleFont ?: defaultTitleFont, bodyFont ?: defaultBodyFont)

    return ThemeData(
      typography = typography,
      colors = colors
    )
  }
}
