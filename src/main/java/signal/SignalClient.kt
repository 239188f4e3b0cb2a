package signal

import android.os.Handler
import android.os.Looper
import com.galnolix.lib_rtc.socket.dtos.ExitRoomData
import com.galnolix.lib_rtc.socket.dtos.IceDto
import com.galnolix.lib_rtc.socket.dtos.OfferAndAnswerDto
import com.galnolix.lib_rtc.socket.dtos.OwnerData
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.GsonUtil
import com.galnolix.lib_rtc.utils.TimeRecordUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import socket.MessageListener
import socket.SocketManager

/**
 * The signalling socket of an ArmRtc room: a WebSocket to the room's signal server, opened with
 * the room token as Authorization. Every frame is a JSON envelope
 * {"event", "sourceUserId" (incoming) / "targetUserId" (outgoing), "data"}, where data is the
 * event's own JSON as a string: OfferAndAnswerDto for offer/reOffer/answer/reAnswer/localAnswer,
 * IceDto for candidate, OwnerData for joinRoomSuccess/roomUsers, ExitRoomData for userLeave, and
 * plain text for message/directive/error. Events are delivered on the main thread.
 */
class SignalClient : SocketManager {
    companion object {
        private const val TAG = "SignalClient"
        private val client by lazy {
            OkHttpClient.Builder().pingInterval(15, TimeUnit.SECONDS).build()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val messageListeners = CopyOnWriteArrayList<MessageListener>()
    private var listener: SignalListener? = null
    private var webSocket: WebSocket? = null

    @Volatile
    private var closed = false

    fun setListener(listener: SignalListener?) {
        this.listener = listener
    }

    override fun registerListener(listener: MessageListener) {
        messageListeners.add(listener)
    }

    fun connect(url: String, headers: Map<String, String>) {
        TimeRecordUtil.wsStartLinkTime = System.currentTimeMillis()
        val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                TimeRecordUtil.wsSuccess = System.currentTimeMillis()
                post { listener?.onSocketOpen() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                post { dispatch(text) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                ArmLogUtils.eTag(TAG, "socket failure: ${t.message}")
                post { listener?.onSignalError(response?.code ?: -1, t.message ?: "") }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (code != 1000) post { listener?.onSignalError(code, reason) }
            }
        })
    }

    private fun post(action: () -> Unit) {
        mainHandler.post { if (!closed) action() }
    }

    private fun dispatch(text: String) {
        val envelope = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: run {
            listener?.onSignalMessage(text)
            return
        }
        val event = envelope.string("event")
        val source = envelope.string("sourceUserId")
        val data = envelope.string("data")
        dispatchTo(listener, event, source, data, envelope, text)
        // Room objects listening for messages hear the room's own events as well.
        messageListeners.filterIsInstance<SignalListener>().forEach {
            if (event != "offer" && event != "reOffer" && event != "answer" && event != "reAnswer" && event != "candidate") {
                dispatchTo(it, event, source, data, envelope, text)
            }
        }
        if (event == "message") messageListeners.forEach { it.onRoomMessage(data) }
    }

    private fun dispatchTo(signal: SignalListener?, event: String, source: String, data: String, envelope: JsonObject, text: String) {
        when (event) {
            "joinRoomSuccess" -> {
                TimeRecordUtil.wsJoinRoom = System.currentTimeMillis()
                val users = GsonUtil.fromJson(data, OwnerData::class.java).users.toMutableList()
                signal?.onRoomUsers(event, users)
                signal?.onJoinRoomSuccess(source, users)
            }
            "roomUsers" -> signal?.onRoomUsers(event, GsonUtil.fromJson(data, OwnerData::class.java).users.toMutableList())
            "userJoin" -> signal?.onUserJoin(null, source)
            "userLeave" -> signal?.onUserLeave(runCatching { GsonUtil.fromJson(data, ExitRoomData::class.java).user.userId }.getOrNull() ?: source)
            "offer" -> signal?.onReceiveOffer(GsonUtil.fromJson(data, OfferAndAnswerDto::class.java).sdp)
            "reOffer" -> signal?.onReceiveReOffer(GsonUtil.fromJson(data, OfferAndAnswerDto::class.java).sdp)
            "answer" -> signal?.onReceiveAnswer(GsonUtil.fromJson(data, OfferAndAnswerDto::class.java).sdp)
            "reAnswer" -> signal?.onReceiveReAnswer(GsonUtil.fromJson(data, OfferAndAnswerDto::class.java).sdp)
            "candidate" -> {
                val ice = GsonUtil.fromJson(data, IceDto::class.java)
                signal?.onReceiveIceCandidate(ice.id, ice.label, ice.candidate)
            }
            "message" -> {}
            "directive" -> signal?.onDirective(data)
            "error" -> signal?.onSignalError(envelope.get("code")?.asInt ?: -1, data)
            else -> signal?.onSignalMessage(text)
        }
    }

    private fun JsonObject.string(key: String): String {
        val element = get(key) ?: return ""
        if (element.isJsonNull) return ""
        return if (element.isJsonPrimitive) element.asString else element.toString()
    }

    private fun send(event: String, targetUserId: String?, data: String) {
        val envelope = JsonObject().apply {
            addProperty("event", event)
            if (targetUserId != null) addProperty("targetUserId", targetUserId)
            addProperty("data", data)
        }
        webSocket?.send(envelope.toString())
    }

    fun sendOffer(userId: String, sdp: String?) = send("offer", userId, GsonUtil.toJson(OfferAndAnswerDto(sdp ?: "")))

    fun sendReOffer(userId: String, sdp: String?) = send("reOffer", userId, GsonUtil.toJson(OfferAndAnswerDto(sdp ?: "")))

    fun sendAnswer(userId: String, sdp: String?) = send("answer", userId, GsonUtil.toJson(OfferAndAnswerDto(sdp ?: "")))

    fun sendLocalAnswer(userId: String, sdp: String?) = send("localAnswer", userId, GsonUtil.toJson(OfferAndAnswerDto(sdp ?: "")))

    fun sendIceCandidate(userId: String, sdpMid: String?, sdpMLineIndex: Int, sdp: String?) =
        send("candidate", userId, GsonUtil.toJson(IceDto(sdpMid ?: "", sdpMLineIndex, sdp ?: "")))

    /** A room message to every member. */
    override fun send(msg: String, binary: Boolean) = send("message", null, msg)

    fun close() {
        closed = true
        webSocket?.close(1000, "close")
        webSocket = null
        messageListeners.clear()
        listener = null
    }
}
