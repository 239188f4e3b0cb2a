/*
 * A Glide bitmap transformation that paints one color over the image, keyed by that color so
 * differently masked results are cached apart.
 */
package com.galtator.utils

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 在图片上绘制指定颜色的遮罩
 */
class MaskTransformation(val color: Int) : BitmapTransformation() {

    val id = "com.galtator.utils.MaskTransformation"

    val idBytes  by lazy { id.toByteArray(Key.CHARSET) }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // The disk cache key is the fixed id plus the color's four bytes, so two masks differing
        // only in color get different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return  ImageUtils.drawColor(toTransform,color)
    }

    /**
     * Equality and hash depend only on color, since id is the same for every instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is MaskTransformation && color == other.color
    }

    override fun hashCode(): Int {
        return  Util.hashCode(
            id.hashCode(),
            Util.hashCode(color)
        )
    }
}
