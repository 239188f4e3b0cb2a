/*
 * Converts RGBA frames into WebRTC I420 buffers through direct buffers cached per frame size, and
 * separately packs strided Y, U and V planes into one unpadded array. init must run before
 * rgbaToI420, which loads the cached RGBA buffer, converts it into the cached planes and wraps
 * those same planes, so every conversion reuses that memory.
 */
package com.galnolix.lib_rtc.utils

import java.nio.ByteBuffer
import org.webrtc.JavaI420Buffer
import org.webrtc.YuvHelper

class I420Helper {
    private var width : Int = 0
    private var height : Int = 0

    private var rgbaBuffer: ByteBuffer? = null
    private var yPlane: ByteBuffer? = null
    private var uPlane: ByteBuffer? = null
    private var vPlane: ByteBuffer? = null

    fun init(width : Int, height : Int){
        // Sizes start at 0, so a matching size skips reallocation, and init(0, 0) on a fresh
        // instance leaves every buffer null.
        if(this.width == width && this.height == height){
            return
        }
        this.width = width
        this.height = height

        rgbaBuffer = ByteBuffer.allocateDirect(width * height * 4)
        yPlane = ByteBuffer.allocateDirect((width * height))
        // Chroma planes round odd sizes up: a 5x3 frame gets 15 Y bytes, 3 * 2 = 6 bytes per
        // chroma plane and 60 RGBA bytes.
        uPlane = ByteBuffer.allocateDirect(((width + 1) / 2) * ((height + 1) / 2))
        vPlane = ByteBuffer.allocateDirect(((width + 1) / 2) * ((height + 1) / 2))
    }

    fun removePadding(buffer: ByteArray, stride: Int, width: Int, height: Int): ByteArray {
        var dstIndex = 0
        val dataNoPadding = ByteArray(width * height)
        for (row in 0 until height) {
            // Each row starts at row * stride and only its first width bytes are kept, so stride
            // 640, width 600 and height 2 give 1200 bytes.
            System.arraycopy(buffer, row * stride, dataNoPadding, dstIndex, width)
            dstIndex += width
        }
        return dataNoPadding
    }

    fun removePaddingFromI420(
        dataY: ByteArray,
        dataU: ByteArray,
        dataV: ByteArray,
        strideY: Int,
        strideUV: Int,
        width: Int,
        height: Int
    ): ByteArray {
        val dataYNoPadding: ByteArray = removePadding(dataY, strideY, width, height)
        val dataUNoPadding: ByteArray = removePadding(dataU, strideUV, width / 2, height / 2)
        val dataVNoPadding: ByteArray = removePadding(dataV, strideUV, width / 2, height / 2)
        // The planes are laid out Y, then U, then V, so a 4x2 frame gives 8 + 2 + 2 = 12 bytes.
        val data = ByteArray(dataYNoPadding.size + dataUNoPadding.size + dataVNoPadding.size)
        System.arraycopy(dataYNoPadding, 0, data, 0, dataYNoPadding.size);
        System.arraycopy(dataUNoPadding, 0, data, dataYNoPadding.size, dataUNoPadding.size)
        System.arraycopy(
            dataVNoPadding, 0, data, dataYNoPadding.size + dataUNoPadding.size,
            dataVNoPadding.size
        )
        return data
    }

    fun rgbaToI420(rgbArray: ByteArray): JavaI420Buffer {
        rgbaBuffer?.clear()
        rgbaBuffer?.put(rgbArray)
        rgbaBuffer?.rewind()

        yPlane?.clear()
        uPlane?.clear()
        vPlane?.clear()

        YuvHelper.ABGRToI420(
            rgbaBuffer, width * 4,
            yPlane, width,
            uPlane, (width + 1) / 2,
            vPlane, (width + 1) / 2,
            width, height
        )

        yPlane?.rewind()
        uPlane?.rewind()
        vPlane?.rewind()

        val i420Buffer = JavaI420Buffer.wrap(width, height, yPlane, width,
            uPlane, (width + 1) / 2, vPlane, (width + 1) / 2, null)

        return i420Buffer
    }

}
