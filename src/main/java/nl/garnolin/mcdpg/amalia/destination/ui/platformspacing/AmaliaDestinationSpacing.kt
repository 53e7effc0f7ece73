package nl.garnolin.mcdpg.amalia.destination.ui.platformspacing

/**
 * The spacing that the destination provides for its content to take into account.
 *
 * @param bottom the bottom spacing allocated for the content.
 */
public data class AmaliaDestinationSpacing(
    val bottom: Int = 0,
)
