package nl.garnolin.mcdpg.game.data.domain.model.exception

/**
 *
 * Exception thrown when we cannot find a game
 *
 * @param id The id of the game that was not found
 *
 */
@Suppress("unused")
public class AmaliaGameNotFoundException(id: String) : Exception("Game '$id' not found")
