package nl.garnolin.mcdpg.game.data.domain.model.exception

/**
 *
 * Exception thrown when we cannot find a game genre
 *
 * @param id The id of the genre that was not found
 *
 */
@Suppress("unused")
public class AmaliaGenreNotFoundException(id: String) : Exception("Game genre '$id' not found")
