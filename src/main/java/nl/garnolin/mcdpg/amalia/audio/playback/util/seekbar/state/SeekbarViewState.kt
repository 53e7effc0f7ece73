package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state

/**
 * What a player's seekbar shows, in milliseconds: its length, the position and how far is
 * buffered, and whether it is active and may be dragged.
 */
data class SeekbarViewState(
    val maxPosMS: Float = 0f,
    val currentPosMS: Float = 0f,
    val bufferedPosMS: Float = 0f,
    val isEnabled: Boolean = false,
    val isSeekingEnabled: Boolean = false,
) {
    val isSeekEnabled: Boolean get() = isEnabled && isSeekingEnabled
    val isThumbVisible: Boolean get() = isEnabled
    val max: Long get() = maxPosMS.toLong()
    val progress: Long get() = currentPosMS.toLong()
    val secondaryProgress: Long get() = bufferedPosMS.toLong()
}
