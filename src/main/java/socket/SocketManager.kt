package socket

/**
 * The room side of the signalling socket: room-message listeners and sending a room message.
 */
interface SocketManager {
    fun registerListener(listener: MessageListener)

    fun send(msg: String, binary: Boolean)
}
