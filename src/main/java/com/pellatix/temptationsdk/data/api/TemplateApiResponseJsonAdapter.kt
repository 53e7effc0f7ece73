/*
 * Converts TemplateApiResponse objects to and from JSON with Moshi, handing each field to an
 * adapter taken from the supplied Moshi instance. Reading matches each key against a fixed name
 * list, keeps the values in local nullables, then builds the object, failing if a required field
 * never appeared. Writing emits the five fields in a fixed order.
 */
package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TemplateApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateApiResponse>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list changes which branch handles a key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "html", "json",
            "scrollable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
        emptySet(), "position")

    /**
     * It is the same String lookup as stringAdapter, but fromJson keeps its null results instead
     * of throwing, so html and json may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "html")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "scrollable")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TemplateApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TemplateApiResponse {
        var id: String? = null
        var position: Position? = null
        var html: String? = null
        var json: String? = null
        var scrollable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id, position or scrollable throws at once with the field name
                // and reader path; an absent key is only caught when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                2 -> html = nullableStringAdapter.fromJson(reader)
                3 -> json = nullableStringAdapter.fromJson(reader)
                4 -> scrollable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollable", "scrollable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This consumes the whole value, nested objects or arrays included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input without scrollable reaches here with scrollable null and throws
        // missingProperty, while a missing html or json stays null.
        return TemplateApiResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                html = html,
                json = json,
                scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.name("json")
        nullableStringAdapter.toJson(writer, value_.json)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value_.scrollable)
        writer.endObject()
    }
}
