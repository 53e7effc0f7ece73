/*
 * Enumerates the three kinds of web view failure the code tells apart.
 */
package mobi.zennotix.android.pellatix.hln.enums;

public enum WebViewError {
    ERROR_GENERIC,
    ERROR_PROXY_CONNECTION_FAILED,
    ERROR_WEBVIEW_NOT_UPDATED
}
