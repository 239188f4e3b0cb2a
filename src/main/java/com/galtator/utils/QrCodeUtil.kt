/*
 * Renders text as a QR code bitmap. ZXing encodes the content into a bit matrix at the requested
 * size with no quiet zone. Each cell is then copied into a row-major pixel array as opaque black
 * or white, and that array fills an RGB_565 bitmap.
 */
package com.galtator.utils

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

object QrCodeUtil {

    /**
     * Marked for a worker thread because encoding and the per-pixel loop run synchronously.
     */
    @JvmStatic
    @WorkerThread
    fun createQrCode(
        content: String,
        width: Int,
        height: Int
    ): Bitmap? {
        // 生成二维码矩阵
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8") // 设置字符集
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H) // 设置纠错级别
            // With no margin, the code fills the bitmap edge to edge, so callers must leave their
            // own white border.
            put(EncodeHintType.MARGIN, 0) // 设置外边距
        }
        // ZXing throws WriterException when it cannot encode the content, and that exception is
        // not caught here.
        val bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // Row-major layout uses index y * width + x. At width 200, pixel (3, 1) lands at 203.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.get(x, y)) { // 二维码图形展示（黑色代表码图，白色空白地方）
                    pixels[y * width + x] = 0xff000000L.toInt()
                } else {
                    pixels[y * width + x] = 0xffffffffL.toInt()
                }
            }
        }
        // 生成二维码图片
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
