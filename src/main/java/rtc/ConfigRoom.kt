package rtc

import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.external.IRoom
import com.galnolix.lib_rtc.external.IRoomEvent
import com.galnolix.lib_rtc.socket.dtos.User
import signal.SignalClient
import signal.SignalListener
import socket.MessageListener

/**
 * A room joined from a [RoomConfig] alone (the multi-control room): its own signalling socket,
 * room messages only, no media.
 */
internal class ConfigRoom(roomConfig: RoomConfig) : IRoom, MessageListener, SignalListener {
    private val client = SignalClient()
    private var roomEvent: IRoomEvent? = null

    init {
        client.setListener(this)
        client.registerListener(this)
        client.connect(roomConfig.webSocketServer, mapOf("Authorization" to roomConfig.token))
    }

    override fun setRoomEvent(event: IRoomEvent) {
        roomEvent = event
    }

    override fun sendRoomMessage(msg: String) {
        client.send(msg, false)
    }

    override fun sendUserMessage(userId: String, msg: String) {
        client.send(msg, false)
    }

    override fun destroy() {
        client.close()
        roomEvent?.destroy("")
        roomEvent = null
    }

    override fun onRoomMessage(msg: String) {
        roomEvent?.onRoomMessageReceived(msg)
    }

    override fun onJoinRoomSuccess(roomId: String?, users: MutableList<User>) {
        roomEvent?.onJoinRoomSuccess(roomId, users)
    }

    override fun onUserJoin(roomId: String?, userId: String?) {
        roomEvent?.onUserJoin(roomId, userId)
    }

    override fun onUserLeave(userId: String?) {
        roomEvent?.onUserLeave(userId)
    }
}
