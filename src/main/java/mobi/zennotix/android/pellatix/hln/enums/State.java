/*
 * Enumerates the five load states: loading, loaded, retrying, no connection and error.
 */
package mobi.zennotix.android.pellatix.hln.enums;

public enum State {
    LOADING,
    LOADED,
    RETRY_LOADING,
    NO_CONNECTION,
    ERROR
}
