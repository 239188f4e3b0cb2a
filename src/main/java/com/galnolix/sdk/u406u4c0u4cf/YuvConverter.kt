/*
 * Converts YUV 4:2:0 video data between layouts and into bitmaps. The bitmap paths visit each
 * pixel and read its Y byte plus the chroma pair shared by a 2x2 block. They apply an integer
 * transform scaled by 1024, clamp it and pack RGB into an int for an RGB_565 bitmap. The frame
 * paths pack strided planes into a dense I420 buffer with a YuvHelper copy, move it into a byte
 * array, then interleave chroma with i420ToNv21. Each method indexes width*height luma bytes
 * followed by width*height/2 chroma bytes.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.graphics.Bitmap
import com.bytedance.realx.video.YuvHelper
import com.ss.bytertc.engine.video.VideoFrame
import java.nio.ByteBuffer

object YuvConverter {
    fun nv21ToBitmap(data: ByteArray, width: Int, height: Int): Bitmap? {
        // The input is already NV21, so it is read as Y, then interleaved VU pairs.
        // Offsets 1 and 0 then match those VU pairs.
        return semiPlanarToBitmap(data, width, height, uvStartIdx = 1)
    }

    /**
     * uvSwapped=true reads the first chroma plane, at width*height, as U and the second as V.
     */
    fun i420ToBitmap(data: ByteArray, width: Int, height: Int): Bitmap? {
        return planarToBitmap(data, width, height, uvSwapped = true)
    }

    /**
     * 半交织格式YUV转换为Bitmap对象
     *
     * @param data       半交织格式YUV数据
     * @param width      图片宽度
     * @param height     图片高度
     * @param uvStartIdx U分量起始点
     * @return Bitmap
     *
     */
    fun semiPlanarToBitmap(data: ByteArray, width: Int, height: Int, uvStartIdx: Int): Bitmap? {
        return semiPlanarToBitmapWithOffsets(data, width, height, uvStartIdx, 0)
    }

    /**
     * The byte at uvIdx+uOffset is stored in V, which feeds B. The byte at uvIdx+vOffset goes into
     * U, which feeds R and G.
     */
    fun semiPlanarToBitmapWithOffsets(data: ByteArray, width: Int, height: Int, uOffset: Int, vOffset: Int): Bitmap? {
        // Input shorter than width*height*3/2 bytes throws ArrayIndexOutOfBoundsException.
        val pixels = IntArray(width * height)
        var pixelIdx = 0
        var uvIdx = width * height // YUV数据中Y分量之后，就是UV分量
        var row = 0
        var Y = 0
        var U = 0
        var V = 0
        var R = 0
        var G = 0
        var B = 0
        while (row < height) {
            var col = 0
            while (col < width) {
                Y = data[pixelIdx].toInt() and 0xFF
                V = (data[uvIdx + uOffset].toInt() and 0xFF) - 128
                U = (data[uvIdx + vOffset].toInt() and 0xFF) - 128
                Y *= 1192
                R = Y + 1634 * U
                G = Y - 833 * U - 400 * V
                B = Y + 2066 * V
                // 262143 shifted right by 10 is 255, so clamping keeps each channel within one
                // byte.
                R = if (R < 0) 0 else if (R > 262143) 262143 else R
                G = if (G < 0) 0 else if (G > 262143) 262143 else G
                B = if (B < 0) 0 else if (B > 262143) 262143 else B
                // Masking R shl 6 with 0xff0000 keeps bits 10..17 of R, which is R>>10, as red. G
                // and B are packed the same way, and the alpha byte stays 0.
                pixels[pixelIdx] =
                    0x00ff0000 and (R shl 6) or (0x0000ff00 and (G shr 2)) or (0x000000ff and (B shr 10))
                //每两个像素四个字节，UV对应一次
                if ((pixelIdx and 1) == 1) {
                    uvIdx += 2
                }
                pixelIdx++
                col++
            }
            //y行，u行，v行，uv对应两行
            if ((row and 1) == 0) {
                uvIdx -= width
            }
            row++
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
    }

    /**
     * 平面格式YUV转换为Bitmap对象
     * @param data     平面格式YUV数据
     * @param width    图片宽度
     * @param height   图片高度
     * @param uvSwapped UV交换标记
     * @return Bitmap
     */
    fun planarToBitmap(data: ByteArray, width: Int, height: Int, uvSwapped: Boolean): Bitmap? {
        val pixels = IntArray(width * height)
        var pixelIdx = 0
        //Y有width * height 个，所以UVoffset 是width * height
        val uOffset = width * height + if (uvSwapped) 0 else width * height shr 2
        // shr binds looser than *, so this is (width*height) shr 2. Width 4, height 2, swapped:
        // uOffset 8, vOffset 10.
        val vOffset = width * height + if (uvSwapped) width * height shr 2 else 0
        var uvIdx = 0
        var row = 0
        var Y = 0
        var U = 0
        var V = 0
        var R = 0
        var G = 0
        var B = 0
        while (row < height) {
            var col = 0
            while (col < width) {
                Y = data[pixelIdx].toInt() and 0xFF
                U = (data[uOffset + uvIdx].toInt() and 0xFF) - 128
                V = (data[vOffset + uvIdx].toInt() and 0xFF) - 128
                Y *= 1192
                // Here V feeds R and U feeds B.
                R = Y + 1634 * V
                G = Y - 833 * V - 400 * U
                B = Y + 2066 * U
                R = if (R < 0) 0 else if (R > 262143) 262143 else R
                G = if (G < 0) 0 else if (G > 262143) 262143 else G
                B = if (B < 0) 0 else if (B > 262143) 262143 else B
                pixels[pixelIdx] =
                    0x00ff0000 and (R shl 6) or (0x0000ff00 and (G shr 2)) or (0x000000ff and (B shr 10))
                // Parity is tested before the increment, so uvIdx grows by width/2 per row.
                if (pixelIdx++ and 1 == 1) uvIdx++
                col++
            }
            // After even rows uvIdx steps back width/2, so the next row reuses the same chroma.
            if (row++ and 1 == 0) {
                uvIdx -= width shr 1
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
    }
    //VideoFrame转NV21的byte array
    fun frameToNv21(frame: VideoFrame): ByteBuffer? {
        //source:转换源视频帧
        //destination:存储转换结果
        val width = frame.width
        val height = frame.height
        val frameSize: Int = width * height
        val chromaSize = frameSize / 4
        // Example 640x480: frameSize 307200, chromaSize 76800, i420Size 460800.
        val i420Size = chromaSize * 6

        // Slicing makes each copy start at the plane's current position.
        val srcBufferY: ByteBuffer = frame.getPlaneData(0).slice()
        val srcBufferU: ByteBuffer = frame.getPlaneData(1).slice()
        val srcBufferV: ByteBuffer = frame.getPlaneData(2).slice()

        val dstBuffer: ByteBuffer = ByteBuffer.allocateDirect(i420Size)
        YuvHelper.I420Copy(
            srcBufferY, frame.getPlaneStride(0),
            srcBufferU, frame.getPlaneStride(1),
            srcBufferV, frame.getPlaneStride(2),
            dstBuffer, width, height
        )
        val byteArray = ByteArray(i420Size)
        // Absolute gets leave the direct buffer's position unchanged.
        for (i in 0 until i420Size) {
            byteArray[i] = dstBuffer[i]
        }
        val dataNV21 = i420ToNv21(byteArray, width, height)
        // Capacity equals i420Size. rewind returns the position to 0 so a reader sees the whole
        // frame.
        val destination: ByteBuffer = ByteBuffer.allocate(frameSize + chromaSize * 2)
        destination.put(dataNV21)
        destination.rewind()
        return destination
    }
    /**
     * Same pipeline as frameToNv21, but it takes plane buffers and strides directly, uses
     * org.webrtc's YuvHelper and returns the bytes.
     */
    fun i420ToNv21Bytes(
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
        val buffer = ByteBuffer.allocateDirect(i420Size)
        org.webrtc.YuvHelper.I420Copy(
            srcBufferY,
            srcStrideY,
            srcBufferU,
            srcStrideU,
            srcBufferV,
            srcStrideV,
            buffer,
            width,
            height
        )
        val i420 = ByteArray(i420Size)
        for (i in 0 until i420Size) {
            i420[i] = buffer[i]
        }
        return i420ToNv21(i420, width, height)
    }

    fun i420ToNv21(i420: ByteArray, width: Int, height: Int): ByteArray {
        val nv21 = ByteArray(i420.size)
        // Y
        val ysize = width * height
        // uPos is the second input chroma plane. vPos is both the first input chroma plane and the
        // start of the interleaved output.
        val uPos = ysize * 5 / 4
        val vPos = ysize
        System.arraycopy(i420, 0, nv21, 0, ysize)
        // U/V
        var i = 0
        val len = width * height / 4
        while (i < len) {
            // NV21:VUVUVUVUVU The NV21 format appears to be very similar to
            // the NV12 format, except that the Cb and Cr (often referred to
            // as U and V) information is now "reversed", i.e. V comes before U.
            nv21[vPos + i * 2] = i420[uPos + i]
            nv21[vPos + i * 2 + 1] = i420[vPos + i]
            i++
        }
        return nv21
    }
}
