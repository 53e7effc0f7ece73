package json

import org.json.JSONObject

/** Encodes a map of plain values as a JSON object. */
class JsonEncoder {
    fun encode(values: Map<String, Any?>): String = JSONObject(values).toString()
}
