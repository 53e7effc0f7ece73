package nl.garnolin.mcdpg.amalia.video.player.model

/** What the user did with the player, beyond play, pause and seek. */
sealed interface AmaliaVideoPlayerInteraction {
    data class ClickoutClicked(val clickout: AmaliaVideoClickout) : AmaliaVideoPlayerInteraction

    data object ClickToFullscreen : AmaliaVideoPlayerInteraction

    data object RotateToFullscreen : AmaliaVideoPlayerInteraction
}
