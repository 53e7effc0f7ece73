package nl.garnolin.mcdpg.amalia.ui.seekbar

/**
 * Told of every change of an [MCDPGSeekbar]'s position and of the start and end of a drag.
 */
interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams)

    fun onStartTrackingTouch(seekBar: MCDPGSeekbar)

    fun onStopTrackingTouch(seekBar: MCDPGSeekbar)
}
