/*
 * Forwards socket and peer callbacks to one IRoom event sink, and sends outgoing messages through
 * either the socket or the peer. The constructor registers the room with both the socket manager
 * and the peer. Any callback that arrives before setRoomEvent, or after destroy, is dropped
 * because roomEvent is null. Room messages and directives both reach the sink as user messages
 * with an empty sender id. destroy hands the sink a report string and then clears it.
 */
package rtc

import com.galnolix.lib_rtc.dtos.ReportDto
import com.galnolix.lib_rtc.external.IRoom
import com.galnolix.lib_rtc.external.IRoomEvent
import com.galnolix.lib_rtc.socket.dtos.User
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.GsonUtil
import signal.SignalListener
import socket.MessageListener
import socket.SocketManager

/**
 * 会议事件
 */
internal class RtcRoom(
    private val mPeer: Peer,
    private val mSocketManager: SocketManager,
) : IRoom, MessageListener, SignalListener {

    /**
     * The only consumer of room callbacks; every forward uses ?. so events are silently lost while
     * this is null.
     */
    private var roomEvent: IRoomEvent? = null

    init {
        mSocketManager.registerListener(this)
        mPeer.setRoomListener(this)
    }

    override fun onRoomMessage(msg: String) {
        roomEvent?.onUserMessageReceived("", msg)
    }

    override fun onUserJoin(roomId: String?, userId: String?) {
        roomEvent?.onUserJoin(roomId, userId)
    }

    override fun onTrackAdded(trackSource: String?) {
    }

    override fun onTrackRemoved(trackSource: String?) {
    }

    override fun onPeerConnected(message: String?) {
    }

    override fun onUserLeave(userId: String?) {
        roomEvent?.onUserLeave(userId)
    }

    override fun onDirective(directiveMsg: String) {
        roomEvent?.onUserMessageReceived("", directiveMsg)
    }

    override fun onMediaChanged(mediaType: String?) {
    }

    override fun onErrorCode(source: String?, code: Int, message: String?) {
    }

    override fun onSignalMessage(msg: String) {
    }

    override fun onJoinRoomSuccess(roomId: String?, users: MutableList<User>) {
        roomEvent?.onJoinRoomSuccess(roomId, users)
    }

    override fun onError(code: Int, msg: String) {
    }

    override fun destroy() {
        try {
            // With logging off, the sink receives an empty report; otherwise it receives the
            // serialized ReportDto.
            if (!ArmLogUtils.isOpenLog()) {
                roomEvent?.destroy("")
                roomEvent = null
                return
            }
            val reportDto: ReportDto = ArmLogUtils.reportDto
            // Milliseconds since ArmLogUtils.startTime; the integer division below turns 2500 ms
            // into 2 seconds.
            val endTime: Long = System.currentTimeMillis() - ArmLogUtils.startTime
            reportDto.msg = GsonUtil.toJson(ArmLogUtils.getReportLog())
            reportDto.ingestDuration = endTime / 1000 //推流时长
            var report = GsonUtil.toJson(reportDto)
            roomEvent?.destroy(report)
            roomEvent = null
        } catch (e: Throwable) {
            ArmLogUtils.iTag(
                TAG,
                "destroy error: ${e.message}"
            )
        }

    }

    override fun sendRoomMessage(msg: String) {
        mSocketManager.send(msg, false)
    }

    override fun sendUserMessage(userId: String, msg: String) {
        // userId is ignored; the message always goes to the single peer held by this room.
        mPeer.sendToPeer(msg)
    }

    override fun setRoomEvent(event: IRoomEvent) {
        this.roomEvent = event
    }

    companion object {
        const val TAG = "RtcRoom"
    }
}
