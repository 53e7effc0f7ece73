// Stand-in for the Melsadex vendor SDK's VPAID error (tv.melsadex.sdk, not served here): what the VPAID player reports
// to its listeners.
package tv.melsadex.sdk.adContent.video.ui.player.vpaidPlayer;

public class VPAIDError extends Exception {
    public VPAIDError(String message) {
        super(message);
    }
}
