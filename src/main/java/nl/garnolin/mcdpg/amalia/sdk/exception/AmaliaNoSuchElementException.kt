package nl.garnolin.mcdpg.amalia.sdk.exception

/**
 * A plain NoSuchElementException subtype with no error code, and not Emittable.
 */
class AmaliaNoSuchElementException(message: String) : NoSuchElementException(message)
