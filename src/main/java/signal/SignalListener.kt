package signal

import com.galnolix.lib_rtc.socket.dtos.User

/**
 * Events of the signalling socket: the room (joined, users coming and going) and the peer
 * negotiation (offers, answers, ICE candidates). Every callback does nothing unless overridden.
 */
interface SignalListener {
    fun onSocketOpen() {}

    fun onJoinRoomSuccess(roomId: String?, users: MutableList<User>) {}

    fun onRoomUsers(messageType: String?, users: MutableList<User>) {}

    /** A user joined; the second argument is its user id. */
    fun onUserJoin(roomId: String?, userId: String?) {}

    fun onUserLeave(userId: String?) {}

    fun onReceiveOffer(sdp: String?) {}

    fun onReceiveReOffer(sdp: String?) {}

    fun onReceiveAnswer(sdp: String?) {}

    fun onReceiveReAnswer(sdp: String?) {}

    fun onReceiveIceCandidate(sdpMid: String?, sdpMLineIndex: Int, sdp: String?) {}

    fun onDirective(directiveMsg: String) {}

    fun onSignalMessage(msg: String) {}

    fun onSignalError(code: Int, msg: String) {}

    fun onError(code: Int, msg: String) {}
}
