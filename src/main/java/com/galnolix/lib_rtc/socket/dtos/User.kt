package com.galnolix.lib_rtc.socket.dtos

/**
 * A member of a signalling room: its user id and the name it joined with.
 */
data class User(
    val userId: String,
    val userName: String? = null,
)
