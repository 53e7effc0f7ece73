/*
 * Maps an icon name to a drawable resource id. The name is matched against a fixed enum of icons,
 * and each match selects one drawable; any other name yields 0.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import nl.garnolin.mcdpg.amalia.destination.video.R

internal class VideoDestinationDrawableResIconFactory {
    /**
     * Matching is exact and case-sensitive, so "Featured" or " video" returns 0.
     */
    fun createFromName(name: String): Int {
        return when (VideoDestinationIcon.lookup(name)) {
            VideoDestinationIcon.Featured -> R.drawable.mcdpg_video_destination_ic_featured
            VideoDestinationIcon.Discover -> R.drawable.mcdpg_video_destination_ic_discover
            VideoDestinationIcon.Shows -> R.drawable.mcdpg_video_destination_ic_shows
            VideoDestinationIcon.Video -> R.drawable.mcdpg_video_destination_ic_video
            VideoDestinationIcon.Show -> R.drawable.mcdpg_video_destination_ic_show
            VideoDestinationIcon.Channel -> R.drawable.mcdpg_video_destination_ic_channel
            VideoDestinationIcon.Arrow -> R.drawable.mcdpg_video_destination_ic_arrow
            VideoDestinationIcon.Close -> R.drawable.mcdpg_video_destination_ic_close
            VideoDestinationIcon.Chevron -> R.drawable.mcdpg_video_destination_ic_chevron
            VideoDestinationIcon.Lock -> R.drawable.mcdpg_video_destination_ic_lock
            // 0 is never a valid Android resource id, so callers can treat it as "no icon".
            null -> 0
        }
    }

    enum class VideoDestinationIcon(private val lookupName: String) {
        Featured("featured"),
        Discover("discover"),
        /**
         * Show and Shows are separate entries; lookup compares whole strings, so "shows" never
         * resolves to Show.
         */
        Show("show"),
        Shows("shows"),
        Video("video"),
        Channel("channel"),
        Arrow("arrow"),
        Close("close"),
        Chevron("chevron"),
        Lock("lock");

        companion object {
            /**
             * values() returns a fresh array copy on each call; keeping one copy avoids that work
             * on every lookup.
             */
            private val cachedValues = values()
            internal fun lookup(lookupName: String): VideoDestinationIcon? = cachedValues.firstOrNull { it.lookupName == lookupName }
        }
    }
}
