// Stand-in for the Melsadex vendor SDK's player interface (tv.melsadex.sdk.adContent.video.ui.player, not served
// here): the members the tree's VPAIDPlayer implements.
package tv.melsadex.sdk.adContent.video.ui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface VideoPlayer {
    void init();

    void attach(Context context, ViewGroup container);

    void load();

    void start();

    void stop();

    void pause();

    void restart();

    void release();

    Bitmap getCurrentFrame();

    boolean isClickDisabled();

    boolean isFullscreen();

    boolean isAdPlaying();

    void setAutoStart(boolean autoStart);

    void mute();

    void unMute(int level);

    boolean isMuted();

    void setSoundVolume(float volume);

    long getDuration();

    float getRatio();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void blockTouch();

    void unblockTouch();
}
