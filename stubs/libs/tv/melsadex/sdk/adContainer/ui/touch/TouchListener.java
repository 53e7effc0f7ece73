// Stand-in for the Melsadex vendor SDK's touch listener (tv.melsadex.sdk.adContainer.ui.touch, not served here): what
// an ad container hands the touch handler; no caller here needs a member of it.
package tv.melsadex.sdk.adContainer.ui.touch;

public interface TouchListener {
}
