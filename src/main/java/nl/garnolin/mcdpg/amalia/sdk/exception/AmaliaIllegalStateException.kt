/*
 * Plain state error that is not an AmaliaException, so it has no code.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaIllegalStateException(message: String) : IllegalStateException(message)
