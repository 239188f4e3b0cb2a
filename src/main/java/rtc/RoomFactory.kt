/*
 * Builds IRoom instances: a signalling-backed RtcRoom from a peer and socket manager, or a
 * ConfigRoom from a room configuration.
 */
package rtc

import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.external.IRoom
import socket.SocketManager

internal object RoomFactory {


    fun createRoom(
        mPeer: Peer,
        mSocketManager: SocketManager
    ): IRoom {
        return RtcRoom(mPeer, mSocketManager)
    }


    fun createConfigRoom(roomConfig: RoomConfig): IRoom {
        return ConfigRoom(roomConfig)
    }
}
