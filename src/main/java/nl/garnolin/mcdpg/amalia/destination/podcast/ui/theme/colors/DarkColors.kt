/*
 * Supplies the dark palette: fixed dark backgrounds and white text, plus the two caller colors.
 * primary drives progress, the active page indicator and the Material primary. secondary is used
 * only for the primary button container.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Apart from the two caller colors, every slot is an AmaliaColors constant. albumArtFade is black
 * at 0.2 alpha, and isLight is false.
 */
class DarkColors(
  primary: Color,
  secondary: Color,
) : PodcastDestinationColors(
  primary = primary,
  background = AmaliaColors.BlackPearl,
  surface = AmaliaColors.BlackRussian,
  onSurface = AmaliaColors.White,
  dropdownBackground = AmaliaColors.BlackPearl,
  primaryButtonContainer = secondary,
  primaryButtonContent = AmaliaColors.White,
  secondaryButtonContainer = AmaliaColors.BlackPearl,
  secondaryButtonContent = AmaliaColors.White,
  bodyText = AmaliaColors.White,
  titleText = AmaliaColors.White,
  titleLinkButton = AmaliaColors.White,
  highlightText = AmaliaColors.White,
  viewAllButtonRipple = AmaliaColors.GrayLight,
  progress = primary,
  toolbarBackground = AmaliaColors.BlackRussian,
  toolbarForeground = AmaliaColors.White,
  detailHeaderContent = AmaliaColors.White,
  onDetailHeaderContent = AmaliaColors.Nero,
  loadingSpinner = AmaliaColors.Vulcan,
  skeletonBackground = AmaliaColors.BlackRussian,
  skeletonHighlight = AmaliaColors.BlackPearl,
  albumArtFade = AmaliaColors.Black.copy(0.2f),
  pageIndicatorActive = primary,
  pageIndicatorInactive = AmaliaColors.PhilippineSilver,
  heroForeground = AmaliaColors.White,
  onHeroForeground = AmaliaColors.Nero,
  infoOverlayText = AmaliaColors.White,
  infoOverlayHandle = AmaliaColors.White,
  isLight = false
) {
  /**
   * Only four slots reach Material, and every other ColorScheme slot keeps darkColorScheme's
   * defaults, so Material components that read secondary do not get the caller's secondary color.
   */
  override fun toMaterialColorScheme(): ColorScheme {
    return darkColorScheme(
      primary = primary,
      background = background,
      surface = surface,
      onSurface = onSurface,
    )
  }
}
