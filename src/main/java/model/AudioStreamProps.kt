package model

import com.facebook.react.bridge.ReadableMap

/** The props JS sends to the audio-stream embed: the radio station's title, thumbnail and stream link. */
data class AudioStreamProps(val title: String, val thumbnail: String, val stream: String) {

    companion object {
        /** Null when the map holds no stream link; the keys are those of the SDK's RN radio source. */
        fun fromReadableMap(map: ReadableMap): AudioStreamProps? {
            val stream = map.getString("stream")?.takeIf { it.isNotEmpty() } ?: return null
            return AudioStreamProps(map.getString("title").orEmpty(), map.getString("thumbnail").orEmpty(), stream)
        }
    }
}
