/*
 * Defines the named color slots that the dark and light palettes share. Each subclass fixes every
 * slot in its constructor call and supplies its own conversion to a Material ColorScheme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme

/**
 * Every slot is read-only and set once at construction; isLight records which palette the instance
 * is.
 */
abstract class PodcastDestinationColors(
  val primary: Color,
  val background: Color,
  val surface: Color,
  val onSurface: Color,
  val dropdownBackground: Color,
  val primaryButtonContainer: Color,
  val primaryButtonContent: Color,
  val secondaryButtonContainer: Color,
  val secondaryButtonContent: Color,
  val bodyText: Color,
  val titleText: Color,
  val titleLinkButton: Color,
  val highlightText: Color,
  val viewAllButtonRipple: Color,
  val progress: Color,
  val toolbarBackground: Color,
  val toolbarForeground: Color,
  val detailHeaderContent: Color,
  val onDetailHeaderContent: Color,
  val loadingSpinner: Color,
  val skeletonBackground: Color,
  val skeletonHighlight: Color,
  val albumArtFade: Color,
  val pageIndicatorActive: Color,
  val pageIndicatorInactive: Color,
  val heroForeground: Color,
  val onHeroForeground: Color,
  val infoOverlayText: Color,
  val infoOverlayHandle: Color,
  val isLight: Boolean
) {
  /**
   * Both palettes map only primary, background, surface and onSurface here, so any other slot has
   * to be read from this object directly.
   */
  abstract fun toMaterialColorScheme(): ColorScheme

}
