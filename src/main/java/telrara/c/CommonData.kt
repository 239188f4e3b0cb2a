/*
 * Holds the app, session, device and environment fields sent once per LogRequest, and writes them
 * as one flat JSON object with env in lowercase.
 */
package telrara.c

import com.lanlatia.telrara.Environment
import org.json.JSONObject

/**
 * Represents the data shared by all events of a [LogRequest].
 *
 * @param extraInfo custom data
 */
internal data class CommonData(
    val appName: String,
    val sessionId: String,
    val deviceId: String?,
    val appVersion: String?,
    val platform: String,
    val osVersion: String,
    val env: Environment,
    val extraInfo: Map<String, Any?>,
) : JsonConvertible {

    override fun toJson(): JSONObject {
        val jsonMap: MutableMap<String, Any?> = mutableMapOf(
            "appName" to appName,
            "sessionId" to sessionId,
            "deviceId" to deviceId,
            "appVersion" to appVersion,
            "platform" to platform,
            "osVersion" to osVersion,
            "env" to env.toString().lowercase()
        )
        // extraInfo is added after the fixed fields, so a key such as "platform" in extraInfo
        // replaces the built-in value.
        jsonMap.putAll(extraInfo)
        return JSONObject(jsonMap.filterValues { it != null })
    }
}
