/*
 * Supplies the light palette: light gray and white backgrounds with dark text. The caller colors
 * reach more slots here than in the dark palette. primary also fills the toolbar background, and
 * secondary also colors the title link button. As a result, the toolbar follows the caller's color
 * instead of a fixed surface.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Some foregrounds stay white even in this light palette, including highlightText,
 * toolbarForeground, detailHeaderContent and heroForeground. The white toolbar text therefore sits
 * directly on the primary color.
 */
class LightColors(
  primary: Color,
  secondary: Color,
) : PodcastDestinationColors(
  primary = primary,
  background = AmaliaColors.WildSand,
  surface = AmaliaColors.White,
  onSurface = AmaliaColors.Nero,
  dropdownBackground = AmaliaColors.WildSand,
  primaryButtonContainer = secondary,
  primaryButtonContent = AmaliaColors.White,
  secondaryButtonContainer = AmaliaColors.WildSand,
  secondaryButtonContent = AmaliaColors.Nero,
  bodyText = AmaliaColors.GrayExtraDark,
  titleText = AmaliaColors.Black,
  titleLinkButton = secondary,
  highlightText = AmaliaColors.White,
  viewAllButtonRipple = AmaliaColors.GrayExtraDark,
  progress = primary,
  toolbarBackground = primary,
  toolbarForeground = AmaliaColors.White,
  detailHeaderContent = AmaliaColors.White,
  onDetailHeaderContent = AmaliaColors.Nero,
  loadingSpinner = AmaliaColors.GrayLight,
  skeletonBackground = AmaliaColors.WildSand,
  skeletonHighlight = AmaliaColors.White,
  albumArtFade = AmaliaColors.Black.copy(0.2f),
  pageIndicatorActive = primary,
  pageIndicatorInactive = AmaliaColors.PhilippineSilver,
  heroForeground = AmaliaColors.White,
  onHeroForeground = AmaliaColors.Nero,
  infoOverlayText = AmaliaColors.Nero,
  infoOverlayHandle = AmaliaColors.White,
  isLight = true
) {
  /**
   * Unlike DarkColors this calls lightColorScheme rather than darkColorScheme, with the same four fields. The other
   * slots are not carried over.
   */
  override fun toMaterialColorScheme(): ColorScheme {
    // isLight is not passed to Material; the light or dark scheme comes only from which factory
    // this method calls.
    return lightColorScheme(
      primary = primary,
      background = background,
      surface = surface,
      onSurface = onSurface,
    )
  }
}
