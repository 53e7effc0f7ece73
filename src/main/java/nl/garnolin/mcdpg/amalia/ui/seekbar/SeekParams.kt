package nl.garnolin.mcdpg.amalia.ui.seekbar

/**
 * One position change of an [MCDPGSeekbar]: the new position and whether the user made it.
 */
class SeekParams(
    val seekBar: MCDPGSeekbar,
    val progress: Long,
    val fromUser: Boolean,
)
