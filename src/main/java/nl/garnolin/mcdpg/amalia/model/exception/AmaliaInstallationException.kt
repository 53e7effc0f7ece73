package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Thrown by `AmaliaSdk.install` when modules are missing.
 */
class AmaliaInstallationException(message: String) : IllegalStateException(message)
