/*
 * Holds the Bundle key under which a fragment's route argument is stored.
 */
package nl.garnolin.mcdpg.amalia.destination.video

object DestinationArgument {
    const val ROUTE = "ROUTE"
}
