/*
 * Carries an ICE candidate string together with an id and integer label.
 */
package com.galnolix.lib_rtc.socket.dtos

data class IceDto(
    val id: String,
    val label: Int,
    val candidate: String
)
