package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/**
 * Enum class representing the push notification subscription state for a specific game URN.
 *
 * @property Subscribed The user is currently subscribed to push notifications for the game.
 * @property Unsubscribed The user is not subscribed to push notifications for the game.
 * @property Disabled Push notification subscription functionality is disabled.
 */
public enum class AmaliaGamePushState {
    Subscribed,
    Unsubscribed,
    /**
     * Emitted only when the module flag is off; the provider is then never queried.
     */
    Disabled
}
