package com.galtator.utils.text.span

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/** An image in the text; verticalAlignment is one of ImageSpan's ALIGN_* values (1 = baseline). */
class AlignedImageSpan : ImageSpan {
    constructor(context: Context, bitmap: Bitmap, verticalAlignment: Int) : super(context, bitmap, verticalAlignment)
    constructor(context: Context, @DrawableRes resourceId: Int, verticalAlignment: Int) : super(context, resourceId, verticalAlignment)
}
