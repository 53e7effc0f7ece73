package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** Where a host screen shows a touch point, as the back end names it. */
public data class DynamicTouchPointPosition(val value: String)

/** The games teaser shown at one position of a host screen. */
public sealed interface DynamicTouchPoint {
    public data object Empty : DynamicTouchPoint

    public data class DynamicBundle(
        val title: String,
        val subtitle: String,
        val items: List<GameListItem>,
        val tracking: Tracking,
    ) : DynamicTouchPoint {
        public data class Tracking(val slug: String)
    }
}

/** All touch points the back end has, by position. */
public data class DynamicTouchPoints(val touchPoints: Map<DynamicTouchPointPosition, DynamicTouchPoint>)
