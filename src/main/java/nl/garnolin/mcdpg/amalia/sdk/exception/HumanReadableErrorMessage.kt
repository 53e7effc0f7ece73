/*
 * Holds the user-facing title, message, button text and optional code for an AmaliaException.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

data class HumanReadableErrorMessage(
    val cause: AmaliaException,
    val errorCode: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
)
