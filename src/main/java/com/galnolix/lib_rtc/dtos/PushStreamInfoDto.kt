/*
 * Holds one snapshot of streaming statistics as plain data with no behavior: an outer record
 * groups a basic section, a list of per-channel entries, an audio section and a video section,
 * each a nested data class.
 */
package com.galnolix.lib_rtc.dtos

import java.math.BigInteger

/**
 * Every field is a var and the list is mutable, so a snapshot can be updated in place; data-class
 * equality compares all four sections, including list entries in order.
 */
data class PushStreamInfoDto(
    var basicInfoDto: BasicInfoDto,
    var dataChannelInfoDtoList: MutableList<DataChannelInfoDto>,
    var audioInfoDto: AudioInfoDto,
    var videoInfoDto: VideoInfoDto
) {
    /**
     * Counters use BigInteger, which has no fixed upper bound, while rates and delays are Double.
     */
    data class AudioInfoDto(
        var packetsSent: BigInteger,
        var bytesSent: BigInteger,
        var retransmittedPacketsSent: BigInteger,
        var retransmittedBytesSent: BigInteger,
        var targetBitrate: Double,
        var totalPacketSendDelay: Double
    )

    /**
     * Codec names are free-form Strings, and the timestamp is a Long whose unit this code does not
     * fix.
     */
    data class BasicInfoDto(
        var videoCodec: String,
        var audioCodec: String,
        var packetsDiscardedOnSend: BigInteger,
        var bytesDiscardedOnSend: BigInteger,
        var lastPacketSentTimestamp: Long
    )

    /**
     * Nothing here restricts state values or keeps identifiers unique across the list.
     */
    data class DataChannelInfoDto(
        var dataChannelIdentifier: String,
        var state: String,
        var messagesSent: Long,
        var bytesSent: BigInteger,
        var messagesReceived: Long,
        var bytesReceived: BigInteger
    )

    /**
     * qualityLimitationDurations is kept as a single String, so any structure inside it is not
     * checked here.
     */
    data class VideoInfoDto(
        var isScreenStill: Boolean,
        var frameRate: Int,
        var packetsSent: BigInteger,
        var bytesSent: BigInteger,
        var retransmittedPacketsSent: BigInteger,
        var retransmittedBytesSent: BigInteger,
        var targetBitrate: Double,
        var framesEncoded: Long,
        var keyFramesEncoded: Long,
        var totalEncodeTime: Double,
        var frameWidth: Long,
        var frameHeight: Long,
        var framesPerSecond: Double,
        var qualityLimitationReason: String,
        var qualityLimitationDurations: String,
        var qualityLimitationResolutionChanges: Long,
        var totalPacketSendDelay: Double,
        var nackCount: Long,
        var pliCount: Long,
        var fractionLost: Double,
        var firstFrameSendTime: Long,
        var singleFrameSendTime : Long
    )
}
