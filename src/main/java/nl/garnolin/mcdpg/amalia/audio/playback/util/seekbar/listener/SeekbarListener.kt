package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener

/**
 * Told of the user's drags on a player's seekbar; positions are in milliseconds.
 */
interface SeekbarListener {
    fun onSeeking(progress: Long)

    fun onSeekingStart()

    fun onSeekingStop(progress: Long)
}
