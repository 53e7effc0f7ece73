package nl.garnolin.mcdpg.amalia.sdk.annotation

/**
 * Marks a member as exposed to the react native bridge.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ExposedRnBridgeToken
