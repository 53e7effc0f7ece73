/*
 * Copies each field of a SeekbarViewState onto the seekbar, setting max before progress and
 * secondary progress.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state

import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar

/**
 * Function for binding the [SeekbarViewState] to the [MCDPGSeekbar].
 */
internal fun MCDPGSeekbar.bind(viewState: SeekbarViewState) {
    isUserSeekAble = viewState.isSeekEnabled
    // Inverted: hides the thumb when the state says it is not visible.
    hideThumb(!viewState.isThumbVisible)
    max = viewState.max
    progress = viewState.progress
    secondaryProgress = viewState.secondaryProgress
}
