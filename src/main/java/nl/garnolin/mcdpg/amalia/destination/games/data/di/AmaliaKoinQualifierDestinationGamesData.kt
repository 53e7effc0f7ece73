package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import u60.c_2

/**
 * Koin qualifiers to allow differentiating between multiple objects of the same type.
 */
object AmaliaKoinQualifierDestinationGamesData : AmaliaKoinQualifier {
    /**
     * Named qualifier for the Games Destination BFF HTTP client
     */
    val gamesDestinationBffHttpClient: c_2 = name("gamesDestinationBffHttpClient")
}
