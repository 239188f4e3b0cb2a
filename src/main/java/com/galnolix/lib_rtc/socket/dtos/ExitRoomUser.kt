/*
 * Identifies the departing user inside ExitRoomData by user id alone.
 */
package com.galnolix.lib_rtc.socket.dtos

data class ExitRoomUser(
    val userId: String
)
