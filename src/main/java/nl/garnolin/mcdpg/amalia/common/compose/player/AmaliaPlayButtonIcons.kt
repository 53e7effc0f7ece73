package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.annotation.DrawableRes

/**
 * The drawables an [AmaliaPlayButton] shows for each of its states.
 */
public data class AmaliaPlayButtonIcons(
    @DrawableRes val replay: Int,
    @DrawableRes val pause: Int,
    @DrawableRes val play: Int,
    @DrawableRes val stop: Int,
)
