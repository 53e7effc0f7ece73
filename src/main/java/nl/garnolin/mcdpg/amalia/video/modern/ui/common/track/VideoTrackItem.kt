package nl.garnolin.mcdpg.amalia.video.modern.ui.common.track

/**
 * Represents a selectable item in the track sheet.
 */
data class VideoTrackItem(
    val title: String,
    val selected: Boolean,
    val onClick: () -> Unit,
)
