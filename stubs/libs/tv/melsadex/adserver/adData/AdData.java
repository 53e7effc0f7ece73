// Stand-in for the Melsadex vendor SDK's ad data (tv.melsadex.adserver.adData, not served here): the media file of a
// video creative, its size, and the animation settings the ad server gives with it.
package tv.melsadex.adserver.adData;

import android.net.Uri;

public class AdData {
    public int mediaWidth;
    public int mediaHeight;
    private final Uri mediaUrl;
    private final Settings settings;

    public AdData(Uri mediaUrl, int mediaWidth, int mediaHeight, Settings settings) {
        this.mediaUrl = mediaUrl;
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        this.settings = settings;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    /** Width to height of the media. */
    public float getRatio() {
        return (float) mediaWidth / mediaHeight;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private final AnimationSettings animationSettings;

        public Settings(AnimationSettings animationSettings) {
            this.animationSettings = animationSettings;
        }

        public AnimationSettings getAnimationSettings() {
            return animationSettings;
        }
    }

    /** Expand and collapse durations, in seconds. */
    public static class AnimationSettings {
        public final double mExpand;
        public final double mCollapse;

        public AnimationSettings(double expand, double collapse) {
            mExpand = expand;
            mCollapse = collapse;
        }
    }
}
