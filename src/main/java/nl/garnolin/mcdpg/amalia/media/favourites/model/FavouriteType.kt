package nl.garnolin.mcdpg.amalia.media.favourites.model

/**
 * Represents the different types of favourites available in Amalia.
 * Used to categorize content that can be marked as a favourite.
 */
enum class FavouriteType {

    /**
     * Represents a favourite that is considered to be a series.
     */
    Series,

    /**
     * Represents a favourite that is considered to be a show.
     */
    Show,
}
