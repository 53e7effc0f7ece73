package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import f2.x1_2
import g3.x0_2
import l3.g0_2
import l3.q_2
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography
import w3.y

/**
 * Title and body fonts default to the same family but are kept separate so a caller can override
 * either one alone.
 */
object ThemeProvider {

  private val defaultTitleFont: q_2 = FontRoboto.fontFamily
  private val defaultBodyFont: q_2 = FontRoboto.fontFamily

  /**
   * The when is exhaustive over the enum, so a new theme type will not compile until it is mapped
   * here.
   */
  private fun createPodcastDestinationColors(themeType: MCDPGPodcastDestinationThemeType, primaryColor: x1_2, secondaryColor: x1_2): PodcastDestinationColors {
    return when (themeType) {
      MCDPGPodcastDestinationThemeType.Dark -> DarkColors(primaryColor, secondaryColor)
      MCDPGPodcastDestinationThemeType.Light -> LightColors(primaryColor, secondaryColor)
    }
  }

  /**
   * titleMedium, headlineSmall, caption and titleSmall use titleFontFamily; bodyMedium, bodyLarge
   * and labelLarge use bodyFontFamily. So labelLarge follows the body font even though it shares
   * the title styles' weight.
   */
  private fun createTypography(titleFontFamily: q_2, bodyFontFamily: q_2): PodcastDestinationTypography {
    val titleMedium = x0_2(
      fontSize = y.g(22),
      lineHeight = y.g(24),
      fontWeight = g0_2.b.m(),
      fontFamily = titleFontFamily
    )
    val headlineSmall = x0_2(
      fontSize = y.g(24),
      lineHeight = y.g(31),
      fontWeight = g0_2.b.m(),
      fontFamily = titleFontFamily
    )
    val caption = x0_2(
      fontSize = y.g(12),
      lineHeight = y.g(16),
      fontWeight = g0_2.b.m(),
      fontFamily = titleFontFamily
    )
    val titleSmall = x0_2(
      fontSize = y.g(18),
      lineHeight = y.g(23),
      fontWeight = g0_2.b.m(),
      fontFamily = titleFontFamily
    )
    val bodyMedium = x0_2(
      fontSize = y.g(14),
      lineHeight = y.g(18),
      fontWeight = g0_2.b.j(),
      fontFamily = bodyFontFamily
    )
    val bodyLarge = x0_2(
      fontSize = y.g(16),
      lineHeight = y.g(20),
      fontWeight = g0_2.b.j(),
      fontFamily = bodyFontFamily
    )
    val labelLarge = x0_2(
      fontSize = y.g(16),
      lineHeight = y.g(21),
      fontWeight = g0_2.b.m(),
      fontFamily = bodyFontFamily
    )

    return PodcastDestinationTypography(
      titleMedium = titleMedium,
      headlineSmall = headlineSmall,
      caption = caption,
      titleSmall = titleSmall,
      bodyMedium = bodyMedium,
      bodyLarge = bodyLarge,
      labelLarge = labelLarge
    )
  }

  /**
   * Colors are required, but each font falls back on its own. For example, passing only titleFont
   * leaves every body style on FontRoboto.
   */
  fun createThemeData(
    themeType: MCDPGPodcastDestinationThemeType,
    titleFont: q_2? = null,
    bodyFont: q_2? = null,
    primaryColor: x1_2,
    secondaryColor: x1_2
  ): ThemeData {
    val colors = createPodcastDestinationColors(themeType, primaryColor, secondaryColor)
    val typography = createTypography(titleFont ?: defaultTitleFont, bodyFont ?: defaultBodyFont)

    return ThemeData(
      typography = typography,
      colors = colors
    )
  }
}
