/*
 * Keyboard and input-method state whose properties all have defaults, so KeyBoardMessageDto()
 * gives isOpen false, imeOptions -1 and null elsewhere.
 */
package com.belbelio.armcloudsdk.dto

data class KeyBoardMessageDto(
    val isOpen: Boolean = false,
    val imeOptions: Int = -1,
    val imeMode: String? = null,
    val imeOwner: String? = null,
    val activeIme: String? = null,
    val headlessIme: String? = null,
    val isHeadlessIme: Boolean? = null,
)
