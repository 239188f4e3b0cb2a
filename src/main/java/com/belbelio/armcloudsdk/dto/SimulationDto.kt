/*
 * Carries one input or control message. The upper fields describe a touch or key event, built from
 * Android MotionEvent pointer data and the screen size in pixels. The nullable fields below hold
 * the parts of the room-protocol message. Every field has a default, so callers name only the ones
 * they set.
 */
package com.belbelio.armcloudsdk.dto

import android.view.MotionEvent

/**
 * As a data class with array properties, its generated equals and hashCode compare properties and
 * coords by reference, not by content. pointCount is stored on its own, and the class does not
 * check it against the array lengths.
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
    // The message kinds of the room protocol: each sender sets the few fields its kind needs;
    // unset ones stay null and are left out of the JSON.
    val type: String? = null,
    val msgType: String? = null,
    val method: String? = null,
    val armType: String? = null,
    val tType: String? = null,
    val eventType: String? = null,
    val eventSdk: String? = null,
    val data: String? = null,
    val command: String? = null,
    val callVirtualAdb: String? = null,
    val callVirtualAdbArgs: String? = null,
    val message: String? = null,
    val params: String? = null,
    val inputText: String? = null,
    val inputJsonStr: String? = null,
    val inputKeyCode: Int? = null,
    val uuid: String? = null,
    val code: Int? = null,
    val codeUp: Int? = null,
    val extend: String? = null,
    val bizData: String? = null,
    val isLandscape: Boolean? = null,
    val isVertical: Boolean? = null,
    val isHorizontal: Boolean? = null,
    val isFlipped: Boolean? = null,
    val mirror: Boolean? = null,
    val rotate: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val count: Int? = null,
    val maxX: Float? = null,
    val maxY: Float? = null,
) {

}
