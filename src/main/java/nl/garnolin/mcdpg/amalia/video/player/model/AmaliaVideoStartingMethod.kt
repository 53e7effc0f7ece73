package nl.garnolin.mcdpg.amalia.video.player.model

/** How a video was started; the id is the value tracking sends as the player starting method. */
enum class AmaliaVideoStartingMethod(val id: String) { AutoPlay("autoplay"), AutoPlayNext("autoplay-next"), ClickToPlay("click-to-play") }
