/*
 * Models signaling messages as a sealed set of immutable data classes, one per message kind, some
 * carrying a raw JSON payload or optional track. Conversion is delegated to MessageCodec: encode
 * renders any variant to a JSON string, and decode parses text back into a nullable SignalMessage.
 * isTerminal flags Banned and PublisherReplaced.
 */
package net.galnolix.plexrtc.protocol

import com.google.gson.JsonElement
import kotlin.jvm.JvmStatic

/**
 * Being sealed lets a when over these subclasses be exhaustive without an else branch.
 */
sealed class SignalMessage {

    data class User(
        val from: String,
        val to: String,
        val mid: String,
        val ts: Long,
        val payload: JsonElement,
    ) : SignalMessage()

    data class Broadcast(
        val from: String,
        val mid: String,
        val ts: Long,
        val payload: JsonElement,
    ) : SignalMessage()

    data class Banned(
        val uid: String,
        val reason: String,
        val ts: Long,
    ) : SignalMessage()

    data class MemberJoin(
        val uid: String,
        val ts: Long,
    ) : SignalMessage()

    data class MemberLeave(
        val uid: String,
        val ts: Long,
    ) : SignalMessage()

    data class PublisherReplaced(
        val publishId: String,
        val ts: Long,
    ) : SignalMessage()

    /**
     * tracks defaults to an empty list, so metrics can be built without track entries.
     */
    data class RoomMetrics(
        val subscriberCount: Int,
        val publisherPresent: Boolean,
        val memberCount: Int,
        val ts: Long,
        val tracks: List<TrackEntry> = emptyList(),
    ) : SignalMessage()

    data class SubscribeControl(
        val from: String,
        val op: SubscribeOp,
        val track: Track? = null,
    ) : SignalMessage()

    data class MediaState(
        val from: String,
        val event: MediaEvent,
        val track: Track? = null,
    ) : SignalMessage()

    /**
     * Unlike the other timestamped variants, ts here defaults to 0L when omitted.
     */
    data class TrackState(
        val from: String,
        val sessionId: String,
        val dir: Direction,
        val streamType: String,
        val track: Track? = null,
        val active: Boolean,
        val ts: Long = 0L,
    ) : SignalMessage()

    fun encode(): String = MessageCodec.toJson(this).toString()

    val isTerminal: Boolean
        get() = this is Banned || this is PublisherReplaced

    companion object {
        /**
         * JvmStatic lets Java callers call SignalMessage.decode directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun decode(text: String): SignalMessage? = MessageCodec.fromJson(text)
    }
}
