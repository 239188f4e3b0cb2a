/*
 * Carries one session description as SDP text, for offers and answers.
 */
package com.galnolix.lib_rtc.socket.dtos

data class OfferAndAnswerDto(
    val sdp: String
)
