package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.ui.graphics.Color as x1_2
import androidx.compose.material3.ColorScheme as p_2

/**
 * Every slot is fixed at construction and read-only. isLight is set by the subclass: DarkColors
 * passes false and LightColors passes true.
 */
abstract class PodcastDestinationColors(
  val primary: x1_2,
  val background: x1_2,
  val surface: x1_2,
  val onSurface: x1_2,
  val dropdownBackground: x1_2,
  val primaryButtonContainer: x1_2,
  val primaryButtonContent: x1_2,
  val secondaryButtonContainer: x1_2,
  val secondaryButtonContent: x1_2,
  val bodyText: x1_2,
  val titleText: x1_2,
  val titleLinkButton: x1_2,
  val highlightText: x1_2,
  val viewAllButtonRipple: x1_2,
  val progress: x1_2,
  val toolbarBackground: x1_2,
  val toolbarForeground: x1_2,
  val detailHeaderContent: x1_2,
  val onDetailHeaderContent: x1_2,
  val loadingSpinner: x1_2,
  val skeletonBackground: x1_2,
  val skeletonHighlight: x1_2,
  val albumArtFade: x1_2,
  val pageIndicatorActive: x1_2,
  val pageIndicatorInactive: x1_2,
  val heroForeground: x1_2,
  val onHeroForeground: x1_2,
  val infoOverlayText: x1_2,
  val infoOverlayHandle: x1_2,
  val isLight: Boolean
) {
  /**
   * Each subclass maps only a subset of these slots into the returned value.
   */
  abstract fun toMaterialColorScheme(): p_2

}
