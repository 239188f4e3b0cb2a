/*
 * Callback contract that delivers a captured screen image as an Android Bitmap.
 */
package com.belbelio.armcloudsdk.innerapi

import android.graphics.Bitmap

interface ScreenShotCallBack {
    fun onScreenShot(bitmap: Bitmap)
}
