/*
 * Content kinds for audio and video items and series, each with a hyphenated string value.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.audio

enum class AudioDestinationContentType(val value: String) {
    AUDIO_ITEM("audio-item"),
    AUDIO_SERIES("audio-series"),
    VIDEO_ITEM("video-item"),
    VIDEO_SERIES("video-series")
}
