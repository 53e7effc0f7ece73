package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Named qualifiers keep the favourites HTTP client apart from other Koin bindings.
 */
internal object AmaliaKoinQualifierFavouritesData : AmaliaKoinQualifier {
    // Qualifier for the favourites HTTP client
    val mcFavouritesHttpClient =
        name("mcFavouritesHttpClient")
}
