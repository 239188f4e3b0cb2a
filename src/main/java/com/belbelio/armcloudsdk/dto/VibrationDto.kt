/*
 * Pairs a boolean open flag with a Long millisecond count.
 */
package com.belbelio.armcloudsdk.dto

data class VibrationDto(val isOpen: Boolean, val milliSeconds: Long)
