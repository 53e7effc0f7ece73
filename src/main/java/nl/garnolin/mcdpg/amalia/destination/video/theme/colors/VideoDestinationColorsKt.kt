package nl.garnolin.mcdpg.amalia.destination.video.theme.colors

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * Both keep the base colour's RGB and only set alpha to 0.5.
 */
private val TranslucentBlack = AmaliaColors.black.copy(alpha = 0.5f)

private val TranslucentBlackRussian = AmaliaColors.blackRussian.copy(alpha = 0.5f)
