package codec

import com.google.gson.Gson

/**
 * Encodes report events as UTF-8 JSON.
 */
class JsonCodec {
    private val gson = Gson()

    fun encode(value: Any): ByteArray = gson.toJson(value).toByteArray(Charsets.UTF_8)
}
