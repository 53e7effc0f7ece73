/*
 * Lists the error categories together with the strings emitted for them, and their declaration
 * order sets the numeric codes of AmaliaPlayerError.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

enum class ErrorType(val value: String) {
    AdError("adError"),
    AdLoadError("adLoad"),
    ConnectionError("connection"),
    ContentError("content"),
    DeviceError("device"),
    PlayerError("player"),
    RemoteError("remoteError"),
    Unexpected("unexpected"),
    Unknown("unknown");

    companion object {
        /**
         * Only the two ad types are non-blocking, and every other type returns true.
         */
        fun isBlocking(type: ErrorType): Boolean {
            return when (type) {
                AdLoadError -> false
                AdError -> false
                else -> true
            }
        }
    }
}
