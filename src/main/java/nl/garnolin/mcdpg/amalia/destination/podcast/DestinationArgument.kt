package nl.garnolin.mcdpg.amalia.destination.podcast

/**
 * Keys for values that can be passed as arguments into Amalia Podcast destination
 */
public object DestinationArgument {
    /**
     * These are the Bundle keys the factory writes the theme type and route under.
     */
    public const val THEMETYPE: String = "THEMETYPE"
    public const val ROUTE: String = "ROUTE"
}
