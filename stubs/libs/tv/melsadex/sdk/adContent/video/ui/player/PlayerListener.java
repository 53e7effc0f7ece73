// Stand-in for the Melsadex vendor SDK's player listener (tv.melsadex.sdk.adContent.video.ui.player, not served here):
// the callbacks the players call.
package tv.melsadex.sdk.adContent.video.ui.player;

public interface PlayerListener {
    void onAdLoaded();

    void onAdStarted();

    void onAdImpression();

    void onAdPlaying();

    void onAdPaused();

    void onAdComplete();

    void onFirstQuartile();

    void onMidpoint();

    void onThirdQuartile();

    void onProgress(long elapsedMs);

    void onVideoSize(int width, int height, float density);

    void onTouched(boolean background);

    void onEvent(String name, String... values);

    void onError(Exception error);
}
