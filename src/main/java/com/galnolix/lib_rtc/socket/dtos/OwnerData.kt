/*
 * Payload holding a list of User entries in a single field.
 */
package com.galnolix.lib_rtc.socket.dtos

data class OwnerData(
    val users: List<User>
)
