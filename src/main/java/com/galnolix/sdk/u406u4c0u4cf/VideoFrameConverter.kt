/*
 * Converts YUV 4:2:0 frames into RGB bitmaps and into NV21 byte arrays. The bitmap methods walk
 * the luma plane pixel by pixel, fetch the matching chroma pair, apply fixed-point conversion and
 * pack each pixel into an int array. The buffer methods copy strided planes into a packed I420
 * buffer, then interleave the chroma as V/U. Sizes are halved and quartered with integer
 * arithmetic, so the chroma layouts line up only for even width and height.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.graphics.Bitmap
import com.bytedance.realx.video.YuvHelper
import com.ss.bytertc.engine.video.VideoFrame
import java.nio.ByteBuffer

object VideoFrameConverter {
    fun toBitmap(data: ByteArray, width: Int, height: Int): Bitmap? {
        // With swapChroma = true, uIndex starts at frameSize, so U is read from the first
        // quarter-size plane after luma and V from the second.
        return i420ToRgbBitmap(data, width, height, swapChroma = true)
    }

    fun nv21ToBitmap(data: ByteArray, width: Int, height: Int): Bitmap? {
        // uOffset 1 and vOffset 0 read V from the even byte and U from the odd byte of each pair,
        // the same order i420ToNv21 writes.
        return semiPlanarToBitmap(data, width, height, 1)
    }

    fun semiPlanarToBitmap(
        data: ByteArray,
        width: Int,
        height: Int,
        uOffset: Int
    ): Bitmap? {
        return yuvToRgbBitmap(data, width, height, uOffset, 0)
    }

    fun yuvToRgbBitmap(
        bytes: ByteArray,
        width: Int,
        height: Int,
        uOffset: Int,
        vOffset: Int
    ): Bitmap? {
        val frameSize = width * height
        val rgb = IntArray(frameSize)
        // uvp walks the interleaved chroma block that starts right after the width*height luma
        // bytes.
        var uvp = frameSize
        var yp = 0
        for (j in 0 until height) {
            for (i in 0 until width) {
                val y = 0xff and bytes[yp].toInt()
                val u = (0xff and bytes[uvp + uOffset].toInt()) - 128
                val v = (0xff and bytes[uvp + vOffset].toInt()) - 128
                // Each channel is computed in an 18-bit fixed-point range. Clamping to 262143
                // (2^18 - 1) keeps it inside that range before packing.
                val y1192 = 1192 * y
                var r = y1192 + 1634 * v
                var g = y1192 - 833 * v - 400 * u
                var b = y1192 + 2066 * u

                if (r < 0) {
                    r = 0
                } else if (r > 262143) {
                    r = 262143
                }
                if (g < 0) {
                    g = 0
                } else if (g > 262143) {
                    g = 262143
                }
                if (b < 0) {
                    b = 0
                } else if (b > 262143) {
                    b = 262143
                }

                // This keeps the top 8 of each channel's 18 bits: r shl 6 moves bits 10-17 to
                // 16-23, g shr 2 to 8-15, and b shr 10 to 0-7.
                rgb[yp] = r shl 6 and 0xff0000 or (g shr 2 and 0xff00) or (b shr 10 and 0xff)
                // Two neighbouring pixels share one interleaved chroma pair
                if (yp and 1 == 1) {
                    uvp += 2
                }
                yp++
            }
            // Even rows rewind so the following row reuses the same chroma row
            if (j and 1 == 0) {
                // For example, with width 4 and frameSize 16, row 0 moves uvp from 16 to 20 and
                // this rewinds it to 16. Row 1 then ends at 20 again, and row 2 starts on the next
                // chroma row.
                uvp -= width
            }
        }
        return Bitmap.createBitmap(rgb, width, height, Bitmap.Config.RGB_565)
    }

    fun i420ToRgbBitmap(
        bytes: ByteArray,
        width: Int,
        height: Int,
        swapChroma: Boolean
    ): Bitmap? {
        val frameSize = width * height
        val rgb = IntArray(frameSize)
        // Each chroma plane holds frameSize/4 bytes, and swapChroma decides which of the two
        // planes after luma is read as U and which as V.
        var uIndex = frameSize + if (swapChroma) {
            0
        } else {
            frameSize shr 2
        }
        var vIndex = frameSize + if (swapChroma) {
            frameSize shr 2
        } else {
            0
        }
        var yp = 0
        for (j in 0 until height) {
            for (i in 0 until width) {
                val y = 0xff and bytes[yp].toInt()
                val u = (0xff and bytes[uIndex].toInt()) - 128
                val v = (0xff and bytes[vIndex].toInt()) - 128
                var y1192 = 1192 * y
                var r = y1192 + 1634 * v
                var g = y1192 - 833 * v - 400 * u
                var b = y1192 + 2066 * u

                r = if (r < 0) {
                    0
                } else {
                    if (r > 262143) 262143 else r
                }

                g = if (g < 0) {
                    0
                } else {
                    if (g > 262143) 262143 else g
                }

                b = if (b < 0) {
                    0
                } else {
                    if (b > 262143) 262143 else b
                }

                rgb[yp] = r shl 6 and 0xff0000 or (g shr 2 and 0xff00) or (b shr 10 and 0xff)
                // Chroma advances after every second pixel
                if (yp and 1 == 1) {
                    uIndex++
                    vIndex++
                }
                yp++
            }
            if (j and 1 == 0) {
                // Each row advances both indices by width/2. Even rows rewind by that amount,
                // while odd rows go on to the next chroma row.
                uIndex -= width shr 1
                vIndex -= width shr 1
            }
        }
        return Bitmap.createBitmap(rgb, width, height, Bitmap.Config.RGB_565)
    }

    /**
     * Builds an NV21 ByteBuffer from the engine frame. The planes and strides go through I420Copy
     * into a direct buffer of width*height*3/2 bytes, for example 460800 for 640x480, and
     * i420ToNv21 then reorders those bytes.
     */
    fun frameToByteBuffer(frame: VideoFrame): ByteBuffer {
        val width = frame.width
        val height = frame.height
        val frameSize = width * height
        val uvSize = frameSize / 4
        // slice() gives the copier views that start at each plane buffer's current position,
        // without moving the frame's own buffers.
        val srcBufferY = frame.getPlaneData(0).slice()
        val srcBufferU = frame.getPlaneData(1).slice()
        val srcBufferV = frame.getPlaneData(2).slice()
        val i420Size = uvSize * 6
        val directImgBuffer = ByteBuffer.allocateDirect(i420Size)

        YuvHelper.I420Copy(
            srcBufferY,
            frame.getPlaneStride(0),
            srcBufferU,
            frame.getPlaneStride(1),
            srcBufferV,
            frame.getPlaneStride(2),
            directImgBuffer,
            width,
            height
        )
        val img = ByteArray(i420Size)
        // Absolute get(index) reads the direct buffer without depending on its position or
        // changing it.
        for (index in 0 until i420Size) {
            img[index] = directImgBuffer.get(index)
        }
        val nv21Frame = i420ToNv21(img, width, height)
        val finalImgBuffer = ByteBuffer.allocate(frameSize + uvSize * 2)
        finalImgBuffer.put(nv21Frame)
        // put leaves the position at the end, so rewind is needed for readers to start at byte 0.
        finalImgBuffer.rewind()
        return finalImgBuffer
    }

    fun fromByteBuffers(
        srcBufferY: ByteBuffer,
        srcBufferU: ByteBuffer,
        srcBufferV: ByteBuffer,
        srcStrideY: Int,
        srcStrideU: Int,
        srcStrideV: Int,
        width: Int,
        height: Int
    ): ByteArray {
        val i420Size = width * height / 4 * 6
        val directImgBuffer = ByteBuffer.allocateDirect(i420Size)
        org.webrtc.YuvHelper.I420Copy(
            srcBufferY,
            srcStrideY,
            srcBufferU,
            srcStrideU,
            srcBufferV,
            srcStrideV,
            directImgBuffer,
            width,
            height
        )
        val img = ByteArray(i420Size)
        for (index in 0 until i420Size) {
            img[index] = directImgBuffer.get(index)
        }
        return i420ToNv21(img, width, height)
    }

    /**
     * Copies the Y plane unchanged and interleaves the two quarter-size chroma planes as V then U;
     * for example, i = 0 writes V[0] to frameSize and U[0] to frameSize + 1. The output has
     * data.size bytes, so any input bytes past the two chroma planes are left as zero.
     */
    fun i420ToNv21(data: ByteArray, width: Int, height: Int): ByteArray {
        val frameSize = width * height
        val yPlaneSize = frameSize
        val uvSize = frameSize / 4
        val nv21 = ByteArray(data.size)
        System.arraycopy(data, 0, nv21, 0, frameSize)

        val uSrc = yPlaneSize
        val vSrc = frameSize * 5 / 4
        val vuDst = frameSize

        for (i in 0 until uvSize) {
            nv21[vuDst + i * 2] = data[vSrc + i]
            nv21[vuDst + i * 2 + 1] = data[uSrc + i]
        }
        return nv21
    }
}
