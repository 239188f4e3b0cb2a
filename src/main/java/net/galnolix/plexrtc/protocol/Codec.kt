/*
 * Converts between JSON objects and RoomMessage values, choosing the subtype by the "kind" string.
 * fromJson parses text with Gson, picks a subtype by kind and fills its fields through the private
 * helpers, which turn missing or non-primitive fields into defaults rather than failing. toJson
 * writes the same keys back but leaves out null optional values, an empty tracks list and a zero
 * TrackState timestamp. The reader turns those back into null, an empty list and 0. Both
 * directions use parseTrackMetrics and trackMetricsToJson for the per-track entries, and the
 * object keeps no state.
 */
package net.galnolix.plexrtc.protocol

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * JSON ↔ [RoomMessage] conversion.
 */
internal object Codec {
    fun fromJson(text: String): RoomMessage? {
        // Malformed text, or a top-level value that is not an object such as an array, makes
        // parsing or asJsonObject throw; that is caught and gives null.
        val obj = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return null
        // Any throw while building the message, such as a non-numeric string under "ts" or a
        // non-object entry in "tracks", makes the whole result null.
        return runCatching {
            // Unknown kinds give null. A missing string becomes "" and a missing payload an empty
            // object. An op, event or dir that does not parse makes fromJson return null at once.
            when (obj.str("kind")) {
                "broadcast" -> RoomMessage.Broadcast(obj.str("from") ?: "", obj.str("mid") ?: "", obj.long("ts"), obj.get("payload") ?: JsonObject())
                "user" -> RoomMessage.User(obj.str("from") ?: "", obj.str("to") ?: "", obj.str("mid") ?: "", obj.long("ts"), obj.get("payload") ?: JsonObject())
                "memberJoin" -> RoomMessage.MemberJoin(obj.str("uid") ?: "", obj.long("ts"))
                "memberLeave" -> RoomMessage.MemberLeave(obj.str("uid") ?: "", obj.long("ts"))
                "subscribeControl" -> RoomMessage.SubscribeControl(obj.str("from") ?: "", SubscribeOp.parse(obj.str("op")) ?: return null, TrackKind.parse(obj.str("track")))
                "mediaState" -> RoomMessage.MediaState(obj.str("from") ?: "", MediaStateEvent.parse(obj.str("event")) ?: return null, TrackKind.parse(obj.str("track")))
                "trackState" -> RoomMessage.TrackState(obj.str("from") ?: "", obj.str("session_id") ?: "", Direction.parse(obj.str("dir")) ?: return null, obj.str("stream_type") ?: "", TrackKind.parse(obj.str("track")), obj.bool("active"), obj.long("ts"))
                "roomMetrics" -> RoomMessage.RoomMetrics(obj.int("subscriber_count"), obj.bool("publisher_present"), obj.int("member_count"), obj.long("ts"),
                    tracks = obj.getAsJsonArray("tracks")?.mapNotNull { parseTrackMetrics(it.asJsonObject) } ?: emptyList())
                "banned" -> RoomMessage.Banned(obj.str("uid") ?: "", obj.str("reason") ?: "", obj.long("ts"))
                "publisherReplaced" -> RoomMessage.PublisherReplaced(obj.str("publish_id") ?: "", obj.long("ts"))
                else -> null
            }
        }.getOrNull()
    }

    fun toJson(msg: RoomMessage): JsonObject {
        val o = JsonObject()
        // Each branch writes "kind" first, then the keys fromJson reads for that kind; a null
        // track is not written.
        when (msg) {
            is RoomMessage.Broadcast -> {
                o.addProperty("kind", "broadcast"); o.addProperty("from", msg.from); o.addProperty("mid", msg.mid); o.addProperty("ts", msg.ts); o.add("payload", msg.payload)
            }
            is RoomMessage.User -> {
                o.addProperty("kind", "user"); o.addProperty("from", msg.from); o.addProperty("to", msg.to); o.addProperty("mid", msg.mid); o.addProperty("ts", msg.ts); o.add("payload", msg.payload)
            }
            is RoomMessage.MemberJoin -> { o.addProperty("kind", "memberJoin"); o.addProperty("uid", msg.uid); o.addProperty("ts", msg.ts) }
            is RoomMessage.MemberLeave -> { o.addProperty("kind", "memberLeave"); o.addProperty("uid", msg.uid); o.addProperty("ts", msg.ts) }
            is RoomMessage.SubscribeControl -> { o.addProperty("kind", "subscribeControl"); o.addProperty("from", msg.from); o.addProperty("op", msg.op.wire); msg.track?.let { o.addProperty("track", it.wire) } }
            is RoomMessage.MediaState -> { o.addProperty("kind", "mediaState"); o.addProperty("from", msg.from); o.addProperty("event", msg.event.wire); msg.track?.let { o.addProperty("track", it.wire) } }
            is RoomMessage.TrackState -> {
                o.addProperty("kind", "trackState"); o.addProperty("from", msg.from); o.addProperty("session_id", msg.sessionId)
                o.addProperty("dir", msg.dir.wire); o.addProperty("stream_type", msg.streamType); msg.track?.let { o.addProperty("track", it.wire) }; o.addProperty("active", msg.active)
                // A zero ts is left out, and fromJson reads the missing key back as 0.
                if (msg.ts != 0L) o.addProperty("ts", msg.ts)
            }
            is RoomMessage.RoomMetrics -> {
                o.addProperty("kind", "roomMetrics"); o.addProperty("subscriber_count", msg.subscriberCount); o.addProperty("publisher_present", msg.publisherPresent); o.addProperty("member_count", msg.memberCount); o.addProperty("ts", msg.ts)
                // An empty list is not written, and fromJson reads the absent key back as an empty
                // list.
                if (msg.tracks.isNotEmpty()) {
                    val arr = JsonArray(); msg.tracks.forEach { arr.add(trackMetricsToJson(it)) }; o.add("tracks", arr)
                }
            }
            is RoomMessage.Banned -> { o.addProperty("kind", "banned"); o.addProperty("uid", msg.uid); o.addProperty("reason", msg.reason); o.addProperty("ts", msg.ts) }
            is RoomMessage.PublisherReplaced -> { o.addProperty("kind", "publisherReplaced"); o.addProperty("publish_id", msg.publishId); o.addProperty("ts", msg.ts) }
        }
        return o
    }

    private fun parseTrackMetrics(o: JsonObject): TrackMetrics? {
        // An entry whose track does not parse is dropped by the caller's mapNotNull, and the rest
        // of the message is kept.
        val track = TrackKind.parse(o.str("track")) ?: return null
        return TrackMetrics(track, o.bool("published"), o.int("subscribers"), o.intOrNull("width"), o.intOrNull("height"), o.intOrNull("fps"), o.intOrNull("bitrate_kbps"))
    }
    private fun trackMetricsToJson(m: TrackMetrics): JsonObject = JsonObject().apply {
        addProperty("track", m.track.wire); addProperty("published", m.published); addProperty("subscribers", m.subscribers)
        // Null fields are omitted so intOrNull reads them back as null rather than 0.
        m.width?.let { addProperty("width", it) }; m.height?.let { addProperty("height", it) }; m.fps?.let { addProperty("fps", it) }; m.bitrateKbps?.let { addProperty("bitrate_kbps", it) }
    }

    // JSON field helpers
    private fun JsonObject.str(k: String): String? = get(k)?.let { if (it.isJsonPrimitive) it.asString else null }
    /**
     * JSON null, objects and arrays count as absent and give 0. A string primitive is parsed as a
     * number and throws if it is not one, which fromJson catches.
     */
    private fun JsonObject.int(k: String): Int = get(k)?.let { if (it.isJsonPrimitive) it.asInt else null } ?: 0
    /**
     * Unlike int, an absent width, height, fps or bitrate stays null, so it can be told apart from
     * 0.
     */
    private fun JsonObject.intOrNull(k: String): Int? = get(k)?.let { if (it.isJsonPrimitive) it.asInt else null }
    private fun JsonObject.long(k: String): Long = get(k)?.let { if (it.isJsonPrimitive) it.asLong else null } ?: 0L
    /**
     * A string primitive goes through Boolean.parseBoolean, so "TRUE" gives true, while other text
     * and numbers such as 1 give false.
     */
    private fun JsonObject.bool(k: String): Boolean = get(k)?.let { if (it.isJsonPrimitive) it.asBoolean else null } ?: false
}
