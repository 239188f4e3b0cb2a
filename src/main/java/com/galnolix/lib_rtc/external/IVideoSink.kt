package com.galnolix.lib_rtc.external

import java.nio.ByteBuffer

/**
 * @description  返回视频帧 i420
 * Can only return video data in I420 format
 */
interface IVideoSink {
    /**
     * 视频帧解码后通过回调返回数据
     * @param dataY Y分量
     * @param dataU U分量
     * @param dataV V分量
     * @param strideY Y分量跨度
     * @param strideU U分量跨度
     * @param strideV V分量跨度
     * @param width  有效渲染宽
     * @param height 有效渲染高
     */
    fun onRemoteData(
        dataY: ByteBuffer, dataU: ByteBuffer, dataV: ByteBuffer,
        strideY: Int, strideU: Int, strideV: Int, width: Int, height: Int
    )
}
