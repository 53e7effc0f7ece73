// Stand-in for the publisher WebView SDK's ad formats (tv.melsadex.sdk.publisher, not served).
package tv.melsadex.sdk.publisher;

public enum MelsadexFormat {
    inRead
}
