package nl.garnolin.mcdpg.amalia.network.model

/**
 * The back-end environment the SDK talks to; its base URLs are resources (see EnvironmentProvider).
 */
enum class AmaliaEnvironment {
    Production,
}
