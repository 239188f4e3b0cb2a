/*
 * Payload naming the user who left a room, wrapped in ExitRoomUser.
 */
package com.galnolix.lib_rtc.socket.dtos

data class ExitRoomData(
    val user: ExitRoomUser
)
