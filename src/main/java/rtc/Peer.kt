package rtc

import socket.MessageListener

/**
 * The peer side of a room: messages sent straight to the cloud phone over the peer's data
 * channel, and the listener of the messages coming back on it.
 */
interface Peer {
    fun setRoomListener(listener: MessageListener)

    fun sendToPeer(msg: String)
}
