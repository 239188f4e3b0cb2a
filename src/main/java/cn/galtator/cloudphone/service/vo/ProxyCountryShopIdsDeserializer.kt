/*
 * Gson deserializer that turns a "shopId" value, either one primitive or an array, into a flat
 * integer list.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Keep
class ProxyCountryShopIdsDeserializer : JsonDeserializer<List<Int>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<Int> {
        // Accepts a single value or an array; each primitive may hold comma-separated ids.
        val elements = when {
            // Anything other than an array, including an object, is wrapped as a one-element list.
            json.isJsonArray -> json.asJsonArray.toList()
            else -> listOf(json)
        }

        // Non-primitive elements are dropped and unparsable tokens skipped, so ["3, 5", 7, "x"]
        // yields [3, 5, 7].
        return elements
            .filter { it.isJsonPrimitive }
            .map { element -> element.asString }
            .flatMap { value -> value.split(',') }
            .mapNotNull { token -> token.trim().toIntOrNull() }
    }
}
