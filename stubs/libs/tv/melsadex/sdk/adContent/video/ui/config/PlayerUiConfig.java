// Stand-in for the Melsadex vendor SDK's player UI switch (tv.melsadex.sdk.adContent.video.ui.config, not served here).
package tv.melsadex.sdk.adContent.video.ui.config;

public final class PlayerUiConfig {
    /** Whether the players draw their own controls. */
    public static boolean enabled = true;

    private PlayerUiConfig() {}
}
