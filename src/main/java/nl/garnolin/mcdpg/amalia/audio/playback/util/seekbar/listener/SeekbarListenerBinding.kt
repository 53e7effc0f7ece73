/*
 * Forwards a seekbar's touch start and stop to a SeekbarListener, and its progress changes only
 * when the user made them.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener

import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.ui.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.ui.seekbar.SeekParams

/**
 * Extension method for binding a [SeekbarListener] to a [MCDPGSeekbar].
 */
internal fun MCDPGSeekbar.bind(listener: SeekbarListener) {
    setOnSeekChangeListener(object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            // Progress changes set from code are dropped here.
            if (seekParams.fromUser) {
                listener.onSeeking(seekParams.progress)
            }
        }
        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            listener.onSeekingStart()
        }
        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // On stop, the listener gets the seekbar's own current progress.
            listener.onSeekingStop(seekBar.progress)
        }
    })
}
