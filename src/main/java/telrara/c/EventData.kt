package telrara.c

import telrara.a.DateFormatter
import telrara.b.LogSeverity
import java.util.Date
import org.json.JSONObject

/**
 * Represents the data sent when [LogManager.log]
 *
 * @param eventName the name of the event
 * @param extraInfo custom data
 */
internal data class EventData(
    val severity: LogSeverity,
    val eventName: String,
    val dateCreated: Date,
    val extraInfo: Map<String, Any?>
) : JsonConvertible {

    override fun toJson(): JSONObject {
        val jsonMap: MutableMap<String, Any?> = mutableMapOf(
            "severity" to severity.toString().lowercase(),
            "eventName" to eventName,
            "dateCreated" to DateFormatter.format(dateCreated)
        )
        // Extra info keys named severity, eventName or dateCreated replace the built-in values.
        jsonMap.putAll(extraInfo)
        return JSONObject(jsonMap)
    }
}
