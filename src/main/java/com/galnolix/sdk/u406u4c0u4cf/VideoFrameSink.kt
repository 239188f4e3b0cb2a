/*
 * Adapts an RTC video sink to a byte-array callback. Each incoming frame is converted to NV21 and
 * passed with its width and height to the subclass's onYuvFrame.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.ss.bytertc.engine.video.IVideoSink
import com.ss.bytertc.engine.video.VideoFrame

abstract class VideoFrameSink : IVideoSink {

    abstract fun onYuvFrame(yuvData: ByteArray, width: Int, height: Int)

    override fun getRenderElapse(): Int {
        return 0
    }

    override fun onFrame(videoFrame: VideoFrame) {
        // 获取帧的宽高
        val width = videoFrame.getWidth()
        val height = videoFrame.getHeight()

        // 将 VideoFrame 中的数据转换为 byte[]
        val buffer = YuvConverter.frameToNv21(videoFrame)
        // array() returns the whole backing array regardless of position, and it throws if the
        // buffer has no accessible array; a null buffer throws at the !!.
        val yuvData = buffer!!.array()
        onYuvFrame(yuvData, width, height)
    }
}
