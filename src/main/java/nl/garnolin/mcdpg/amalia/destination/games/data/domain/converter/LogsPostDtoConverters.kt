/*
 * Builds the bodies of log requests. Text logs are wrapped as a list of maps. An image log encodes
 * its bitmap as PNG, Base64-encodes the bytes, and sends them with a tag and a log map.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto

class LogsPostDtoConverter {
    fun from(logs: List<Map<String, String>>): LogsPostDto = LogsPostDto(logs)
}

class ImageLogPostDtoConverter {
    fun from(tag: String, image: Bitmap, log: Map<String, String>): ImageLogPostDto {
        // PNG is lossless, so Android ignores the quality value 100 for this format.
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // NO_WRAP keeps the Base64 text on a single line without line breaks.
        return ImageLogPostDto(tag, Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), log)
    }
}
