package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import f2.x1_2
import h1.p_2
import h1.q_2
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * secondary is used only for primaryButtonContainer. primary drives progress and the active page
 * indicator, while the toolbar keeps a fixed background here.
 */
class DarkColors(
  primary: x1_2,
  secondary: x1_2,
) : PodcastDestinationColors(
  primary = primary,
  background = AmaliaColors.blackPearl,
  surface = AmaliaColors.blackRussian,
  onSurface = AmaliaColors.white,
  dropdownBackground = AmaliaColors.blackPearl,
  primaryButtonContainer = secondary,
  primaryButtonContent = AmaliaColors.white,
  secondaryButtonContainer = AmaliaColors.blackPearl,
  secondaryButtonContent = AmaliaColors.white,
  bodyText = AmaliaColors.white,
  titleText = AmaliaColors.white,
  titleLinkButton = AmaliaColors.white,
  highlightText = AmaliaColors.white,
  viewAllButtonRipple = AmaliaColors.grayLight,
  progress = primary,
  toolbarBackground = AmaliaColors.blackRussian,
  toolbarForeground = AmaliaColors.white,
  detailHeaderContent = AmaliaColors.white,
  onDetailHeaderContent = AmaliaColors.nero,
  loadingSpinner = AmaliaColors.vulcan,
  skeletonBackground = AmaliaColors.blackRussian,
  skeletonHighlight = AmaliaColors.blackPearl,
  albumArtFade = AmaliaColors.black.copy(0.2f),
  pageIndicatorActive = primary,
  pageIndicatorInactive = AmaliaColors.philippineSilver,
  heroForeground = AmaliaColors.white,
  onHeroForeground = AmaliaColors.nero,
  infoOverlayText = AmaliaColors.white,
  infoOverlayHandle = AmaliaColors.white,
  isLight = false
) {
  /**
   * Only primary, background, surface and onSurface reach the returned scheme. Read every other
   * slot from this object directly.
   */
  override fun toMaterialColorScheme(): p_2 {
    return q_2.e(
      primary = primary,
      background = background,
      surface = surface,
      onSurface = onSurface,
    )
  }
}
