/*
 * Groups the receive-side statistics of a pulled stream into one mutable value: join timing,
 * data-channel counters, and audio and video receive metrics, each in its own nested data class.
 * Callers build the outer object from the four parts, and no code here computes or checks any
 * value.
 */
package com.galnolix.lib_rtc.dtos

import java.math.BigInteger

/**
 * The data channel entries use the nested type from PushStreamInfoDto, not the one declared below.
 * Every property is var, so the generated equals and hashCode change if a field is reassigned
 * after the object is put into a hash-based collection.
 */
data class PullStreamInfoDto(
    var basicInfoDto: BasicInfoDto,
    var dataChannelInfoDtoList: MutableList<PushStreamInfoDto.DataChannelInfoDto>,
    var audioInfoDto: AudioInfoDto,
    var videoInfoDto: VideoInfoDto,
) {
    data class BasicInfoDto(
        //加入房间成功耗时，单位ms
        var joinRoomSuccessTime: Long,
    )

    /**
     * Cumulative totals such as byte and FEC counts use BigInteger, which has no upper bound. The
     * delay measures are Doubles.
     */
    data class AudioInfoDto(
        //抖动时间
        var jitter: Double,
        //接收端丢包数量.包括乱序
        var packetsLost: Int,
        //接收总包数
        var packetsReceived: Long,
        //收到的总字节数
        var bytesReceived: BigInteger,
        //fec包数量
        var fecPacketsReceived: BigInteger,
        //帧组rtp所用的延迟累积时间
        var jitterBufferDelay: Double,
        //帧组rtp所用的平均延迟时间
        var jitterBufferTargetDelay: Double,
        //使用加速(时间压缩)降低增益时，选择使用的最小缓冲区大小。
        var jitterBufferMinimumDelay: Double,
        //由于信号变化或buffer耗尽,Jitter Buffer被重置的次数(累积)
        var jitterBufferFlushes: BigInteger,
        //接收方加速器收到延迟丢包通知的次数
        var delayedPacketOutageSamples: BigInteger,
        //收到最后一个包的时间戳
        var lastPacketReceivedTimestamp: Long,
    )

    /**
     * Message counts are Long, while byte counts are BigInteger.
     */
    data class DataChannelInfoDto(
        //数据通道标识
        var dataChannelIdentifier: Int,
        //数据通道状态
        var state: String,
        //发送消息数
        var messagesSent: Long,
        //发送字节数
        var bytesSent: BigInteger,
        //接收消息数
        var messagesReceived: Long,
        //接收字节数
        var bytesReceived: BigInteger,
    )

    /**
     * Adds retransmission, frame-size, decode and NACK counters to the fields that the audio type
     * also has. The frame width and height are Long.
     */
    data class VideoInfoDto(
        //抖动时间
        var jitter: Double,
        //接收端丢包数量.包括乱序
        var packetsLost: Int,
        //接收总包数
        var packetsReceived: Long,
        //收到的总字节数
        var bytesReceived: BigInteger,
        //重传包数量
        var retransmittedPacketsReceived: BigInteger,
        //重传字节数量
        var retransmittedBytesReceived: BigInteger,
        //帧组rtp所用的延迟累积时间
        var jitterBufferDelay: Double,
        //帧组rtp所用的平均延迟时间
        var jitterBufferTargetDelay: Double,
        //使用加速(时间压缩)降低增益时，选择使用的最小缓冲区大小。
        var jitterBufferMinimumDelay: Double,
        //帧宽度
        var frameWidth: Long,
        //帧高
        var frameHeight: Long,
        //帧率
        var framesPerSecond: Double,
        //解码总帧数
        var framesDecoded: Long,
        //解码关键帧数量
        var keyFramesDecoded: Long,
        //丢帧数量
        var framesDropped: Long,
        //所有解码帧的解码时间
        var totalDecodeTime: Double,
        //NACK数量 NACK’s are RTCP(Real-time Control Protocol)message requesting for a packet(s) retransmission.
        var nackCount: Long,
        //首帧渲染耗时
        var firstFrameRenderTime: Long,
        //收到最后一包时间
        var lastPacketReceivedTimestamp: Long,
    )
}
