/*
 * Pairs one CommonData with a batch of EventData and writes them as JSON: a "commonData" object
 * and a "data" array holding one object per event.
 */
package telrara.c

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal data class LogRequest(
    val commonData: CommonData,
    val data: List<EventData>
) : JsonConvertible {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("commonData", commonData.toJson())
        jsonObject.put("data", JSONArray(data.map { it.toJson() }))
        return jsonObject
    }
}
