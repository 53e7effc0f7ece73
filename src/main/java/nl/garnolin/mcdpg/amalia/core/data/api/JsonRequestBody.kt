/*
 * Sends a ready-made JSON string as an OkHttp request body, typed application/json and written as
 * UTF-8.
 */
package nl.garnolin.mcdpg.amalia.core.data.api

import okio.BufferedSink
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class JsonRequestBody(val json: String) : RequestBody() {

    override fun contentType(): MediaType {
        return "application/json".toMediaType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // The text is written unchanged, so callers must pass valid JSON.
        sink.writeString(json, Charsets.UTF_8)
    }
}
