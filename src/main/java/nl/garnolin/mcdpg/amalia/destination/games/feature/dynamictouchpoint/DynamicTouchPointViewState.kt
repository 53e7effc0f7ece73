package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint

public data class DynamicTouchPointViewState(val touchPoint: DynamicTouchPoint)

/** A click on a game of the touch point's bundle: its 0-based row, the game and the bundle's slug. */
public data class DynamicBundleGameClickEvent(val positionIndex: Int, val gameId: String, val bundleSlug: String)
