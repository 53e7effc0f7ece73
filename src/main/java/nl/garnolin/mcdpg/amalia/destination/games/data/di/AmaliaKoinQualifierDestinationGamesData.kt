package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Koin qualifiers to allow differentiating between multiple objects of the same type.
 */
object AmaliaKoinQualifierDestinationGamesData : AmaliaKoinQualifier {
    /**
     * Named qualifier for the Games Destination BFF HTTP client
     */
    val gamesDestinationBffHttpClient: StringQualifier = name("gamesDestinationBffHttpClient")
}
