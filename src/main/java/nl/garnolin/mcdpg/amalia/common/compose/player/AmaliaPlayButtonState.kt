package nl.garnolin.mcdpg.amalia.common.compose.player

/**
 * What an [AmaliaPlayButton] shows: play, a loader, pause or stop while playing, or replay.
 */
public sealed interface AmaliaPlayButtonState {
    public data object Idle : AmaliaPlayButtonState

    public data object Loading : AmaliaPlayButtonState

    public data object Replay : AmaliaPlayButtonState

    /**
     * @param canPause false for a live stream, which stops instead of pausing.
     */
    public data class Playing(val canPause: Boolean = true) : AmaliaPlayButtonState
}
