package com.belbelio.armcloudsdk.dto

import android.view.MotionEvent

/**
 * Array fields make the generated equals and hashCode compare by reference, not element contents.
 */
data class SimulationDto(
    val pointCount: Int = 0,
    val properties: Array<MotionEvent.PointerProperties> = arrayOf(),
    val coords: Array<MotionEvent.PointerCoords> = arrayOf(),
    val widthPixels: Int = 0,
    val heightPixels: Int = 0,
    val action: Int = 0,
    val keyCode: Int = 0,
    val touchType: String = "",
    val text: String = "",
    val content: String = "",
    val isOpenScreenFollowRotation: Boolean = false,

) {

}
