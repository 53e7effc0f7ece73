// Stand-in for the CIM video audience measurement SDK (package cim; a measurement service that no registry serves): each measured player event is written to logcat (tag "CIM") instead of being sent to the measurement service.
package cim

import android.content.Context
import android.util.Log

/** Who the measured app is. */
class CimConfiguration(val identifier: String)

class CimHandler(context: Context, private val configuration: CimConfiguration) {

    fun trackStart(videoId: String, durationInSeconds: Int, videoTitle: String, isLiveStream: Boolean) =
        measure("start", videoId, "duration=$durationInSeconds title=$videoTitle live=$isLiveStream")

    fun trackPlay(videoId: String, seconds: Int, autoPlay: Boolean) = measure("play", videoId, "at=$seconds autoplay=$autoPlay")

    fun trackPause(videoId: String, seconds: Int, autoPlay: Boolean) = measure("pause", videoId, "at=$seconds autoplay=$autoPlay")

    fun trackSeek(videoId: String, seconds: Int, autoPlay: Boolean) = measure("seek", videoId, "at=$seconds autoplay=$autoPlay")

    fun trackStop(videoId: String, seconds: Int, autoPlay: Boolean) = measure("stop", videoId, "at=$seconds autoplay=$autoPlay")

    fun trackEnd(videoId: String, seconds: Int, autoPlay: Boolean) = measure("end", videoId, "at=$seconds autoplay=$autoPlay")

    private fun measure(event: String, videoId: String, details: String) {
        Log.i("CIM", "${configuration.identifier} $event $videoId $details")
    }
}
