package socket

/**
 * Room traffic of the signalling socket that is not about the peer connection: plain messages,
 * track and media changes, errors. Every callback does nothing unless overridden.
 */
interface MessageListener {
    fun onRoomMessage(msg: String) {}

    fun onTrackAdded(trackSource: String?) {}

    fun onTrackRemoved(trackSource: String?) {}

    fun onPeerConnected(message: String?) {}

    fun onMediaChanged(mediaType: String?) {}

    fun onErrorCode(source: String?, code: Int, message: String?) {}
}
