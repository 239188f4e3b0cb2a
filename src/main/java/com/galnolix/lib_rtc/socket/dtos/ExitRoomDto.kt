/*
 * Exit-room envelope: event name, sender id, and data kept as a string.
 */
package com.galnolix.lib_rtc.socket.dtos

data class ExitRoomDto(
    val data: String,
    val event: String,
    val sourceUserId: String
)
