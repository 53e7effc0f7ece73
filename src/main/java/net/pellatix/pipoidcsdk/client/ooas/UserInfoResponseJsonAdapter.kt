/*
 * Reads and writes UserInfoResponse as JSON with Moshi, using one string adapter for "email".
 * fromJson walks the object's names, keeps email, skips all others and throws if email is null or
 * absent, while toJson writes just that field.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoResponse>() {
  public override fun toString(): String {
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("UserInfoResponse").append(')')
    }
  }

  /**
   * selectName gives 0 for "email" and -1 for any other name.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  init {
    options = JsonReader.Options.of("email")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "email")
  }

  public override fun fromJson(reader: JsonReader): UserInfoResponse {
    var _reader: JsonReader = reader
    reader.beginObject()

    var email: String? = null

    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("email",
            "email", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping the value too leaves the reader on the next name.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Checked after endObject, so {"name":"x"} throws a missing-property error.
    return UserInfoResponse(
        email = email ?: throw Util.missingProperty("email", "email", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserInfoResponse?) {
    // Null input is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
