// Stand-in for the publisher WebView SDK's configuration (tv.melsadex.sdk.publisher, not served).
package tv.melsadex.sdk.publisher;

public class MelsadexConfiguration {

    /** URL of the page the ad runs in. */
    public String pageUrl;

    /** CSS selector of the slot in the page. */
    public String slotSelector;
}
