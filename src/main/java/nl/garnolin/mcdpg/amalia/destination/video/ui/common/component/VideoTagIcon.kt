/*
 * Lists the tag icons the carousel can draw, each tied to the exact string key that tag data must
 * carry.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

internal enum class VideoTagIcon(val key: String) {
    Featured("featured"),
    Discover("discover"),
    Show("show"),
    Shows("shows"),
    Video("video"),
    Channel("channel"),
    Arrow("arrow"),
    Close("close"),
    Chevron("chevron"),
    Lock("lock"),
}
