package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/** Subscribing to a game's pushes while the module has push subscriptions turned off. */
public object AmaliaGamePushDisabledException : IllegalStateException("Game push subscriptions are disabled.")
