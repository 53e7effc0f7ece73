package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState

/** A game's details with the player's push subscription for it. */
data class DetailsData(val gameDetails: GameDetails, val gamePushState: AmaliaGamePushState)
