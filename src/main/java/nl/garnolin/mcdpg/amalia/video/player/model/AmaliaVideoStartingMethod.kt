package nl.garnolin.mcdpg.amalia.video.player.model

enum class AmaliaVideoStartingMethod { AutoPlay, AutoPlayNext, ClickToPlay }
