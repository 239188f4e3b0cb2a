/*
 * Holds a background drawable plus a text color that stays reassignable.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.drawable.Drawable

data class CvmAdapterTheme(
    val bgDrawable: Drawable,
    var textColor: Int
)
