package be.pellatix.advertising.userprofile.base

/**
 * Sends a page or app event to the user-profile back ends.
 */
public interface EventsManager {
    public fun sendEvent(name: String, properties: Map<String, String>)
}
