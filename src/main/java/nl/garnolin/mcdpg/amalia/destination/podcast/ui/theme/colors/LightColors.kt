package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import f2.x1_2
import h1.p_2
import h1.q_2
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * secondary colors both primaryButtonContainer and titleLinkButton. primary also becomes
 * toolbarBackground, so the fixed white toolbarForeground has to stay readable on whatever primary
 * the caller passes.
 */
class LightColors(
  primary: x1_2,
  secondary: x1_2,
) : PodcastDestinationColors(
  primary = primary,
  background = AmaliaColors.wildSand,
  surface = AmaliaColors.white,
  onSurface = AmaliaColors.nero,
  dropdownBackground = AmaliaColors.wildSand,
  primaryButtonContainer = secondary,
  primaryButtonContent = AmaliaColors.white,
  secondaryButtonContainer = AmaliaColors.wildSand,
  secondaryButtonContent = AmaliaColors.nero,
  bodyText = AmaliaColors.grayExtraDark,
  titleText = AmaliaColors.black,
  titleLinkButton = secondary,
  highlightText = AmaliaColors.white,
  viewAllButtonRipple = AmaliaColors.grayExtraDark,
  progress = primary,
  toolbarBackground = primary,
  toolbarForeground = AmaliaColors.white,
  detailHeaderContent = AmaliaColors.white,
  onDetailHeaderContent = AmaliaColors.nero,
  loadingSpinner = AmaliaColors.grayLight,
  skeletonBackground = AmaliaColors.wildSand,
  skeletonHighlight = AmaliaColors.white,
  albumArtFade = AmaliaColors.black.copy(0.2f),
  pageIndicatorActive = primary,
  pageIndicatorInactive = AmaliaColors.philippineSilver,
  heroForeground = AmaliaColors.white,
  onHeroForeground = AmaliaColors.nero,
  infoOverlayText = AmaliaColors.nero,
  infoOverlayHandle = AmaliaColors.white,
  isLight = true
) {
  /**
   * Unlike DarkColors this calls q_2.j rather than q_2.e, with the same four fields. The other
   * slots are not carried over.
   */
  override fun toMaterialColorScheme(): p_2 {
    return q_2.j(
      primary = primary,
      background = background,
      surface = surface,
      onSurface = onSurface,
    )
  }
}
