package nl.garnolin.mcdpg.amalia.destination.ui.platformspacing

/**
 * Holds the spacing for the destination's content and notifies the update listener when it changes.
 */
public open class MCDPGDestinationSpacingProvider(defaultSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing()) {
    /**
     * Only one listener is held; assigning replaces the previous one.
     */
    public var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    public var spacing: AmaliaDestinationSpacing = defaultSpacing
        set(value) {
            field = value
            // Fires on every assignment, even of an equal value.
            updateListener?.invoke(field)
        }

    /**
     * Invoked when the UI is about to show.
     */
    public open fun onEnterDestination() {}

    /**
     * Invoked when the UI is about to hide.
     */
    public open fun onExitDestination() {}
}
