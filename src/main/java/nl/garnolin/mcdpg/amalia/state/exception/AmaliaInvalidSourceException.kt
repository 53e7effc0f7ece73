package nl.garnolin.mcdpg.amalia.state.exception

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/**
 * An exception for a media source that is invalid and can't be loaded.
 *
 * @param [trigger] The original exception that occurred, if any.
 *
 */
class AmaliaInvalidSourceException(val trigger: Exception? = null) :
    AmaliaException(name = "AmaliaInvalidSourceException", errorCode = -30000, isExpected = true) {

    override fun toMap(): HashMap<String, Any?> {
        // The trigger key is set only when a trigger exists and has a message, so readers must
        // treat it as optional.
        return super.toMap().also { map ->
            trigger?.localizedMessage?.let { message ->
                map["trigger"] = message
            }
        }
    }
}
