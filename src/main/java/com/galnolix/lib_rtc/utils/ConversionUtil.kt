/*
 * Converts between pixel layouts for a WebRTC video pipeline. Packed four-byte-per-pixel arrays
 * become I420 planes wrapped in JavaI420Buffer, either through the native YuvHelper.ABGRToI420 or
 * through per-pixel arithmetic; they can also become NV21 bytes or a Bitmap. In the reverse
 * direction, saveI420BufferToBitmapFile joins the three planes with combineYUVData, turns them
 * into ARGB pixels in createBitmapFromYUV and writes a PNG. No state is shared: each call
 * allocates its own buffers. Most plane sizes use width*height/4 for chroma, so they assume even
 * width and height and rows without padding.
 */
package com.galnolix.lib_rtc.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame
import org.webrtc.YuvHelper

object ConversionUtil {
    /**
     * Writes the bitmap as a PNG, a lossless format, so the quality value of 100 has no effect. An
     * IOException is printed and swallowed, so the caller cannot detect a failed write.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, file: File) {
        try {
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Returns one contiguous array holding Y, then U, then V. For a 4x2 image, ySize is 8 and
     * uvSize is 2, so the array has 12 bytes and V starts at offset 10, which is 8*5/4.
     */
    private fun ARGBToI420(bytes: ByteArray, width: Int, height: Int): ByteArray {
        val ySize = width * height
        val yBytes = ByteArray(ySize)
        val uvSize = ySize / 4
        val uBytes = ByteArray(uvSize)
        val vBytes = ByteArray(uvSize)

        // ByteBuffer.wrap keeps the backing array, so what the native call writes into nowY and
        // nowU lands in yBytes and uBytes, which are copied out below.
        val ARGB = byte2Byffer(bytes)
        val nowY = byte2Byffer(yBytes)
        val nowU = byte2Byffer(uBytes)
        // For an even width this equals width/2, so the chroma rows fill uvSize exactly.
        val strideUV = (width + 1) / 2

        // libyuv's ABGR names a packed word whose bytes lie in memory as R, G, B, A, so the input
        // is read as RGBA. The source stride of width*4 assumes rows without padding.
        YuvHelper.ABGRToI420(ARGB, width * 4,
            nowY, width,
            nowU, strideUV,
            byte2Byffer(vBytes), strideUV,
            width, height)
        val yuvByte = ByteArray(ySize * 3 / 2)
        System.arraycopy(yBytes, 0, yuvByte, 0, ySize)
        System.arraycopy(uBytes, 0, yuvByte, ySize, uvSize)
        System.arraycopy(vBytes, 0, yuvByte, ySize * 5 / 4, uvSize)
        return yuvByte
    }

    /**
     * Returns false for a null bitmap or file, or when an IOException occurs. A null format throws
     * NullPointerException at format!!, which is not caught here. The finally block closes the
     * stream on every path.
     */
    fun saveBitmapToFile(bitmap: Bitmap?, file: File?, format: Bitmap.CompressFormat?): Boolean {
        if (bitmap == null || file == null) {
            return false
        }
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(file)
            bitmap.compress(format!!, 100, stream)
            stream.flush()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun byte2Byffer(byteArray: ByteArray): ByteBuffer {
        return ByteBuffer.wrap(byteArray)
    }

    /**
     * The put calls copy each plane's remaining bytes and advance the source buffers' positions.
     * flip then sets the position to 0 and the limit to the total, ready for reading.
     */
    private fun combineYUVData(yBuffer: ByteBuffer, uBuffer: ByteBuffer, vBuffer: ByteBuffer): ByteBuffer {
        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()
        val yuvSize = ySize + uSize + vSize
        val combinedBuffer = ByteBuffer.allocate(yuvSize)
        combinedBuffer.put(yBuffer)
        combinedBuffer.put(uBuffer)
        combinedBuffer.put(vBuffer)
        combinedBuffer.flip()
        return combinedBuffer
    }

    /**
     * Uses integer BT.601 studio-range math. For example, Y=235 with U=V=128 gives y=219, and
     * (219*298+128) shr 8 = 255, which is white. Absolute get calls ignore the buffer's position.
     */
    private fun createBitmapFromYUV(yuvBuffer: ByteBuffer, width: Int, height: Int): Bitmap {
        // I420: the Y plane, then the U and V planes of a quarter its size each.
        val frameSize = width * height
        val pixels = IntArray(frameSize)
        for (i in 0 until height) {
            for (j in 0 until width) {
                // Each 2x2 block shares one chroma sample. With width 8, pixel i=3, j=5 maps to
                // 1*4+2 = 6.
                val uvIndex = i / 2 * (width / 2) + j / 2
                val y = (yuvBuffer.get(i * width + j).toInt() and 0xFF) - 16
                val u = (yuvBuffer.get(frameSize + uvIndex).toInt() and 0xFF) - 128
                val v = (yuvBuffer.get(frameSize + frameSize / 4 + uvIndex).toInt() and 0xFF) - 128
                val r = ((y * 298 + v * 409 + 128) shr 8).coerceIn(0, 255)
                val g = ((y * 298 - u * 100 - v * 208 + 128) shr 8).coerceIn(0, 255)
                val b = ((y * 298 + u * 516 + 128) shr 8).coerceIn(0, 255)
                pixels[i * width + j] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }


    /**
     * Uses the same native conversion as ARGBTOI420, but does not rewind the output planes before
     * wrapping them.
     */
    fun ARGB2I4200(bytes: ByteArray,width: Int,height: Int): VideoFrame.I420Buffer? {
        val strideUV = (width+1)/2

        val nowY = ByteBuffer.allocateDirect(width * height)
        val nowU = ByteBuffer.allocateDirect(width * height/4)
        val nowV = ByteBuffer.allocateDirect(width * height/4)

        // The input is copied into a direct buffer for the native YuvHelper call, and rewind
        // resets the position that put advanced.
        val argbBuffer = ByteBuffer.allocateDirect(bytes.size)
        argbBuffer.put(bytes)
        argbBuffer.rewind()


        YuvHelper.ABGRToI420(argbBuffer, width * 4,
            nowY, width,
            nowU, (width + 1) / 2,
            nowV, (width + 1) / 2,
            width, height)
        // The release callback is empty, so nothing extra runs when the buffer's reference count
        // drops.
        val newBuffer = JavaI420Buffer.wrap(width, height, nowY, width, nowU, strideUV, nowV, strideUV) {}
        return newBuffer
    }

    fun ARGBTOI420(bytes: ByteArray,width: Int,height: Int): VideoFrame.I420Buffer? {
        val strideUV = (width+1)/2
        val nowY = ByteBuffer.allocateDirect(width * height)
        val nowU = ByteBuffer.allocateDirect(width * height/4)
        val nowV = ByteBuffer.allocateDirect(width * height/4)
        val argbBuffer = ByteBuffer.allocateDirect(bytes.size)
        argbBuffer.put(bytes)
        argbBuffer.rewind()

        YuvHelper.ABGRToI420(argbBuffer, width * 4,
            nowY, width,
            nowU, (width + 1) / 2,
            nowV, (width + 1) / 2,
            width, height)
        nowY.rewind()
        nowU.rewind()
        nowV.rewind()

        val newBuffer = JavaI420Buffer.wrap(width, height, nowY, width, nowU, strideUV, nowV, strideUV) {}
        return newBuffer
    }



    /**
     * Converts in pure Kotlin with floating-point BT.601 coefficients. Chroma is taken from the
     * top-left pixel of each 2x2 block, not averaged. sizeUV rounds the height up, so odd sizes
     * fit: width 5 and height 3 give strideU 3 and sizeUV 6, which matches x in {0,2,4} on rows 0
     * and 2.
     */
    fun convertRGBAtoI420(rgbaData: ByteArray, width: Int, height: Int): VideoFrame.I420Buffer? {
        // Calculate the strides for U and V planes
        val strideU = (width + 1) / 2
        val strideV = (width + 1) / 2
        val sizeUV = ((height + 1) / 2) * strideU

        // Allocate ByteBuffers for I420 data
        val yBuffer = ByteBuffer.allocateDirect(width * height)
        val uBuffer = ByteBuffer.allocateDirect(sizeUV)
        val vBuffer = ByteBuffer.allocateDirect(sizeUV)

        // Iterate through RGBA pixels and convert to I420
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Calculate RGBA pixel values
                val rIndex = (y * width + x) * 4
                val gIndex = rIndex + 1
                val bIndex = rIndex + 2

                val r = (rgbaData[rIndex].toInt() and 0xFF)
                val g = (rgbaData[gIndex].toInt() and 0xFF)
                val b = (rgbaData[bIndex].toInt() and 0xFF)

                // Convert RGBA to I420
                val yValue = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
                val uValue = (-0.14713 * r - 0.28886 * g + 0.436 * b + 128).toInt()
                val vValue = (0.615 * r - 0.51499 * g - 0.10001 * b + 128).toInt()

                // Set values in I420 buffers
                yBuffer.put(yValue.toByte())
                if (y % 2 == 0 && x % 2 == 0) {
                    uBuffer.put(uValue.toByte())
                    vBuffer.put(vValue.toByte())
                }
            }
        }

        // Flip the buffers
        yBuffer.flip()
        uBuffer.flip()
        vBuffer.flip()

        // Wrap the I420 data in a JavaI420Buffer
        return JavaI420Buffer.wrap(width, height, yBuffer, width, uBuffer, strideU, vBuffer, strideV) {}
    }

    /**
     * Uses the same native path, but wrap receives a chroma stride of width/2. For an even width,
     * this equals the (width+1)/2 stride used for writing.
     */
    fun createI420BufferFromRGBA(rgbArray:ByteArray,width: Int,height:Int,stride:Int): JavaI420Buffer {
        // 将 rgbaBuffer 转换为 ByteBuffer
        val rgbaByteBuffer = ByteBuffer.allocateDirect(rgbArray.size)
        rgbaByteBuffer.put(rgbArray)
        rgbaByteBuffer.rewind()

        // 初始化必要的I420缓冲区
        val yBuffer = ByteBuffer.allocateDirect(width * height)
        val uBuffer = ByteBuffer.allocateDirect((width * height) / 4)
        val vBuffer = ByteBuffer.allocateDirect((width * height) / 4)

        // 使用 YuvHelper 类进行颜色空间转换
        YuvHelper.ABGRToI420(
            rgbaByteBuffer,      // 输入缓冲区
            width * 4,           // 输入步长
            yBuffer,             // 输出 Y 缓冲区
            width,               // 输出步长
            uBuffer,             // 输出 U 缓冲区
            (width + 1) / 2,     // 输出步长
            vBuffer,             // 输出 V 缓冲区
            (width + 1) / 2,     // 输出步长
            width,               // 宽度
            height               // 高度
        )
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()

        // 包装为 JavaI420Buffer 并返回
        return JavaI420Buffer.wrap(
            width,
            height,
            yBuffer,
            width,
            uBuffer,
            width / 2,
            vBuffer,
            width / 2,
            null
        )

    }

    /**
     * Does per-pixel full-range BT.601 (JPEG) conversion. Here stride is in bytes per input row,
     * so pixel x=2, y=1 with stride 16 reads from index 16+8 = 24. Absolute put calls leave the
     * positions at 0.
     */
    fun createI420FromRGBA(RGBABuffer:ByteArray,width: Int,height:Int,stride:Int): JavaI420Buffer {
        // 将 rgbaBuffer 转换为 ByteBuffer
        val rgbaByteBuffer = ByteBuffer.allocateDirect(RGBABuffer.size)
        rgbaByteBuffer.put(RGBABuffer)
        rgbaByteBuffer.rewind()

        // 初始化必要的I420缓冲区
        val yBuffer = ByteBuffer.allocateDirect(width * height)
        val uBuffer = ByteBuffer.allocateDirect((width * height) / 4)
        val vBuffer = ByteBuffer.allocateDirect((width * height) / 4)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixelIndex = y * stride + x * 4
                val r = RGBABuffer[pixelIndex + 0].toInt() and 0xFF
                val g = RGBABuffer[pixelIndex + 1].toInt() and 0xFF
                val b = RGBABuffer[pixelIndex + 2].toInt() and 0xFF
                // The alpha channel (RGBABuffer[pixelIndex + 3]) is ignored

                // Calculate YUV values
                val yValue = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
                val uValue = (-0.168736 * r - 0.331264 * g + 0.5 * b + 128).toInt()
                val vValue = (0.5 * r - 0.418688 * g - 0.081312 * b + 128).toInt()

                // Write to output arrays
                yBuffer.put(y * width + x, (yValue and 0xFF).toByte())
                if (y % 2 == 0 && x % 2 == 0) {
                    val uvIndex = y / 2 * (width / 2) + x / 2
                    uBuffer.put(uvIndex, (uValue and 0xFF).toByte())
                    vBuffer.put(uvIndex, (vValue and 0xFF).toByte())
                }
            }
        }
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()
        // This local shadows the stride parameter, so from here on stride means the chroma row
        // length.
        val stride = width / 2
        return JavaI420Buffer.wrap(width, height, yBuffer, width, uBuffer, stride, vBuffer, stride,null)
    }
    /**
     * ARGB_8888 stores its bytes in memory as R, G, B, A, so copyPixelsFromBuffer takes RGBA bytes
     * unchanged. The input needs at least width*height*4 bytes, and a null array makes wrap throw.
     */
    fun rgbaToBitmap(rgbaData: ByteArray?, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val buffer = ByteBuffer.wrap(rgbaData)
        bitmap.copyPixelsFromBuffer(buffer)
        return bitmap
    }
    /**
     * Produces NV21: the full Y plane, followed by interleaved V,U pairs at half resolution. Each
     * pixel overwrites its block's pair, so the last pixel of the block written wins. With width
     * 4, pixel i=1, j=3 writes to index 16+2 = 18.
     */
    fun rgbaToNv21(rgba: ByteArray, width: Int, height: Int): ByteArray {
        val frameSize = width * height
        val nv21 = ByteArray(frameSize / 4 * 2 + frameSize)

        for (i in 0 until height) {
            for (j in 0 until width) {
                val rowStart = i * width
                val rgbaIndex = j * 4 + rowStart * 4
                // Interleaved chroma plane follows the Y plane
                val uvRowStart = i / 2 * width + frameSize
                val uvIndex = j / 2 * 2 + uvRowStart
                val r = rgba[rgbaIndex].toInt() and 0xFF
                val g = rgba[rgbaIndex + 1].toInt() and 0xFF
                val b = rgba[rgbaIndex + 2].toInt() and 0xFF

                // For white (255,255,255), Y is (255*220+128) shr 8 = 219, and V is ((0+128) shr
                // 8)+128 = 128.
                nv21[rowStart + j] = ((b * 25 + (g * 129 + r * 66) + 128) shr 8).coerceIn(0, 255).toByte()
                nv21[uvIndex] = (((r * 112 - g * 94 - b * 18 + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                nv21[uvIndex + 1] = (((b * 112 + (r * -38 - g * 74) + 128) shr 8) + 128).coerceIn(0, 255).toByte()
            }
        }

        return nv21
    }

    /**
     * Assumes each plane is packed with stride equal to its width. combineYUVData advances the
     * positions of the planes it reads.
     */
    fun saveI420BufferToBitmapFile( i420Buffer: VideoFrame.I420Buffer, file: File) {
        val yData = i420Buffer.dataY
        val uData = i420Buffer.dataU
        val vData = i420Buffer.dataV

        val buffer = combineYUVData(yData, uData, vData)
        val bitmap = createBitmapFromYUV(buffer,i420Buffer.width,i420Buffer.height)
        saveBitmapToFile(bitmap, file)
    }

}
