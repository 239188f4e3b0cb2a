/*
 * Maps touch coordinates from a target view onto the video resolution with per-axis scale factors
 * fixed at construction, then rotates them for landscape when rotation following is on.
 */
package com.galnolix.lib_rtc.utils

import android.view.MotionEvent

class ScreenUtil(targetWidth: Int, targetHeight: Int, videoWidth: Int,  videoHeight: Int,
                 isVertical : Boolean, isOpenScreenFollowRotation: Boolean) {

    private var scaleWidth = 0f
    private var scaleHeight = 0f

    init {
        if (!isVertical && isOpenScreenFollowRotation) {
            // In landscape with rotation following the axes cross: video 1920x1080 onto target
            // 540x960 gives scaleWidth 1080 / 540 = 2 and scaleHeight 1920 / 960 = 2.
            scaleWidth = videoHeight / targetWidth.toFloat()
            scaleHeight = videoWidth / targetHeight.toFloat()
        }
        else {
            scaleWidth = videoWidth / targetWidth.toFloat()
            scaleHeight = videoHeight / targetHeight.toFloat()
        }
    }

    // 事件坐标转换缩放
    fun convertCoordinates(
        coords: Array<MotionEvent.PointerCoords>,
        isVertical : Boolean,
        targetWidth: Int,
        isOpenScreenFollowRotation: Boolean
    ): Array<MotionEvent.PointerCoords> {
        for (coord in coords) {
            if (coord != null) {
                coord.x = coord.x * scaleWidth
            }
            coord.y = coord.y * scaleHeight
        }
        return if (!isVertical && isOpenScreenFollowRotation) {
            rotateCoordinates(coords, targetWidth)
        } else {
            coords
        }
    }

    fun rotateCoordinates(
        coords: Array<MotionEvent.PointerCoords>,
        targetWidth: Int
    ): Array<MotionEvent.PointerCoords> {
        for (coord in coords) {
            val tmp = coord?.x
            if (coord != null) {
                coord.x = coord.y
            }

            // Each point becomes (y, targetWidth - x) from its already scaled values, and the
            // passed array is modified in place.
            coord.y = targetWidth.toFloat() - tmp!!
        }
        return coords
    }
}
