package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing

public open class MCDPGDestinationSpacingProvider(
    defaultSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
) {
    /**
     * The current platform spacing.
     *
     * Assignment calls [updateListener].
     *
     * @see observeSpacingProvider
     */
    public var spacing: AmaliaDestinationSpacing = defaultSpacing
        set(newState) {
            // The value is stored before the listener runs, so a listener that reads spacing sees
            // the new value.
            field = newState
            // This runs on every assignment, even when the value is equal. With no listener set,
            // the value is only stored.
            updateListener?.invoke(newState)
        }

    /**
     * Custom update hook that will be invoked when [spacing] is assigned.
     * This will be set by [observeSpacingProvider] to provide listening of the changes to the UI.
     *
     * Subclasses can assign this to their own custom hook for notify a different framework of state updates.
     * For example, a View framework observer might make this call a `notifyXYZListener()` method.
     */
    public var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    /**
     * Open method invoked by [observeSpacingProvider] upon entering the destination,
     * subclasses can override this to implement custom/alternative logic.
     */
    public open fun onEnterDestination() {
        // no-op
    }

    /**
     * Open method invoked by [observeSpacingProvider] upon leaving the destination,
     * subclasses can override this to implement custom/alternative logic.
     */
    public open fun onExitDestination() {
        // no-op
    }
}
