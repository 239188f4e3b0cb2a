/*
 * Turns a WebRTC RTCStatsReport into analytics events. reportStreamInfo walks every stats entry
 * once. It picks out codec, local-candidate, candidate-pair and data-channel values, plus either
 * outbound (push) or inbound (pull) audio and video stats depending on isServer, and packs them
 * into DTOs. The per-kind audio and video DTOs are kept in object fields between calls, so a
 * report is built only once both entries for the current side have been seen in some call.
 * toStartReport then flattens the DTO into string maps and sends one RtcReportEngine event per
 * group, while isReport gates the whole path.
 */
package com.galnolix.lib_rtc.utils

import android.os.Build
import android.content.Context
import androidx.annotation.WorkerThread
import com.galnolix.lib_rtc.config.Config
import com.galnolix.lib_rtc.dtos.PullStreamInfoDto
import com.galnolix.lib_rtc.dtos.PushStreamInfoDto
import com.galnolix.lib_rtc.dtos.ReportBasicInfoDto
import com.galnolix.lib_rtc.dtos.ReportStreamInfoDto
import com.galnolix.lib_rtc.external.RtcReportEngine
import java.math.BigInteger
import org.webrtc.RTCStatsReport

/**
 * Singleton, so the cached stream stats below are shared by every caller in the process; the push
 * side and the pull side write separate fields.
 */
object ReportUtil {
    private const val TAG = "ReportUtil"
    /**
     * Public switch checked before anything else in reportStreamInfo; when false the call returns
     * before reading any stats, so the cached fields also stay as they were.
     */
    var isReport = true
    // Last audio/video stats seen; kept across calls until both are available for a report
    private var mPullAudioInfo: PullStreamInfoDto.AudioInfoDto? = null
    private var mPullVideoInfo: PullStreamInfoDto.VideoInfoDto? = null
    /**
     * Push fields are written only when isServer is true and pull fields only when it is false;
     * nothing in this object sets any of the four back to null.
     */
    private var mPushAudioInfo: PushStreamInfoDto.AudioInfoDto? = null
    private var mPushVideoInfo: PushStreamInfoDto.VideoInfoDto? = null
    /**
     * Parses one stats snapshot and sends the report if the cached audio and video stats for this
     * side are both present. frameRate and isRest go into the push video DTO, and roomCode and
     * networkType go into the common parameters. Any exception thrown while parsing or sending is
     * caught and logged rather than propagated.
     */
    @WorkerThread
    fun reportStreamInfo(
        mContext: Context,
        isServer: Boolean,
        frameRate: Int,
        roomCode: String,
        isRest: Boolean,
        networkType: String,
        rtcStatsReport: RTCStatsReport
    ) {
        if (!isReport) {
            return
        }
        // The whole body is wrapped so that a failed cast on an unexpected stats member type ends
        // in a log line; no event is sent for that call, but cached fields already assigned
        // earlier in the loop keep their new values.
        try {
            var videoCodec = ""
            var audioCodec = ""
            // Discard counters start at zero and keep it unless a candidate-pair entry carries
            // them; they are BigInteger because the casts below expect that boxed type from the
            // stats.
            var packetsDiscardedOnSend = BigInteger("0")
            var bytesDiscardedOnSend = BigInteger("0")
            var lastPacketSentTimestamp: Long = 0
            var currentRoundTripTime = 0.toDouble()
            // Starts from the device's own address, or the empty string when NetWorkUtil returns
            // null; a matching local candidate found later in the loop replaces it.
            var ipAddress = NetWorkUtil.getDeviceIpAddress(mContext) ?: ""
            val dataChanelList = ArrayList<PushStreamInfoDto.DataChannelInfoDto>()
            // Single pass over all entries with independent type checks, so values that occur
            // several times (codecs, candidate pairs, srflx candidates) are overwritten and the
            // last one in map iteration order wins.
            for ((_, value) in rtcStatsReport.statsMap) {
                if (value.type == "local-candidate") {
                    // Matches when candidateType contains "srflx"; if such a candidate has no ip
                    // member, ipAddress becomes the empty string, replacing the device address
                    // taken above.
                    if (value.members["candidateType"].toString().contains("srflx")) {
                        ipAddress =
                            if (value.members["ip"] != null) {
                                value.members["ip"].toString()
                            } else {
                                ""
                            }
                    }
                }
                // For example, a codec entry with mimeType "video/VP8" sets videoCodec and one
                // with "audio/opus" sets audioCodec; entries lacking mimeType are skipped by the
                // let.
                if (value.type == "codec") {
                    val mimeType = value.members["mimeType"]
                    mimeType?.let {
                        if (it.toString().contains("video")) {
                            videoCodec = it.toString()
                        }
                        if (it.toString().contains("audio")) {
                            audioCodec = it.toString()
                        }
                    }
                }
                // Each present member is cast to the type the stats report for it;
                // lastPacketSentTimestamp arrives as a Double and toLong drops the fraction, so
                // 1500.7 becomes 1500.
                if (value.type == "candidate-pair") {
                    value.members["currentRoundTripTime"]?.let {
                        currentRoundTripTime = it as Double
                    }
                    value.members["packetsDiscardedOnSend"]?.let {
                        packetsDiscardedOnSend = it as BigInteger
                    }
                    value.members["bytesDiscardedOnSend"]?.let {
                        bytesDiscardedOnSend = it as BigInteger
                    }
                    value.members["lastPacketSentTimestamp"]?.let {
                        lastPacketSentTimestamp = (it as Double).toLong()
                    }
                }
                // Every data-channel entry adds one DTO, so the list length equals the number of
                // channels in this snapshot and each becomes its own event in toStartReport.
                if (value.type == "data-channel") {
                    val dataChannelIdentifier = (value.members["dataChannelIdentifier"] ?: "")
                    val state = (value.members["state"] ?: "")
                    // Missing members default to the same boxed type as the cast below (0L for
                    // Long, BigInteger zero for BigInteger), so an absent counter passes the cast
                    // and is reported as zero.
                    val messagesSent = (value.members["messagesSent"] ?: 0.toLong())
                    val bytesSent = (value.members["bytesSent"] ?: BigInteger("0"))
                    val messagesReceived = (value.members["messagesReceived"] ?: 0.toLong())
                    val bytesReceived = (value.members["bytesReceived"] ?: BigInteger("0"))
                    dataChanelList.add(
                        PushStreamInfoDto.DataChannelInfoDto(
                            dataChannelIdentifier = dataChannelIdentifier.toString(),
                            state = state.toString(),
                            messagesSent = messagesSent as Long,
                            bytesSent = bytesSent as BigInteger,
                            messagesReceived = messagesReceived as Long,
                            bytesReceived = bytesReceived as BigInteger
                        )
                    )
                }
                // The push side reads only outbound-rtp entries and the pull side only inbound-rtp
                // entries, so one call updates just the two cached fields for its own side.
                if (isServer) {
                    if (value.type == "outbound-rtp") {
                        val kind = value.members["kind"]
                        // kind is matched with contains, so an entry whose kind is neither audio
                        // nor video updates nothing; each match replaces the whole cached DTO
                        // rather than merging into it.
                        if (kind != null && kind.toString().contains("audio")) {
                            val packetsSent = (value.members["packetsSent"] ?: BigInteger("0"))
                            val bytesSent = (value.members["bytesSent"] ?: BigInteger("0"))
                            val retransmittedPacketsSent = (value.members["retransmittedPacketsSent"] ?: BigInteger("0"))
                            val retransmittedBytesSent = (value.members["retransmittedBytesSent"] ?: BigInteger("0"))
                            // Doubles default to 0.0 and counters to BigInteger zero, matching the
                            // casts in the constructor call below.
                            val targetBitrate = (value.members["targetBitrate"] ?: 0.toDouble())
                            val totalPacketSendDelay = (value.members["totalPacketSendDelay"] ?: 0.toDouble())
                            mPushAudioInfo = PushStreamInfoDto.AudioInfoDto(
                                    packetsSent = packetsSent as BigInteger,
                                    bytesSent = bytesSent as BigInteger,
                                    retransmittedPacketsSent = retransmittedPacketsSent as BigInteger,
                                    retransmittedBytesSent = retransmittedBytesSent as BigInteger,
                                    targetBitrate = targetBitrate as Double,
                                    totalPacketSendDelay = totalPacketSendDelay as Double
                                )
                        }
                        // Same pattern as the audio branch but with encoder, resolution and
                        // quality-limitation fields; the checks are separate ifs, so a kind
                        // containing both words would fill both DTOs.
                        if (kind != null && kind.toString().contains("video")) {
                            val packetsSent = (value.members["packetsSent"] ?: BigInteger("0"))
                            val bytesSent = (value.members["bytesSent"] ?: BigInteger("0"))
                            val retransmittedPacketsSent = (value.members["retransmittedPacketsSent"] ?: BigInteger("0"))
                            val retransmittedBytesSent = (value.members["retransmittedBytesSent"] ?: BigInteger("0"))
                            val targetBitrate = (value.members["targetBitrate"] ?: 0.toDouble())
                            val framesEncoded = (value.members["framesEncoded"] ?: 0.toLong())
                            val keyFramesEncoded = (value.members["keyFramesEncoded"] ?: 0.toLong())
                            val totalEncodeTime = (value.members["totalEncodeTime"] ?: 0.toDouble())
                            val frameWidth = (value.members["frameWidth"] ?: 0.toLong())
                            val frameHeight = (value.members["frameHeight"] ?: 0.toLong())
                            val framesPerSecond = (value.members["framesPerSecond"] ?: 0.toDouble())
                            // qualityLimitationReason is cast to String, while
                            // qualityLimitationDurations is converted with toString, so the latter
                            // accepts whatever object type the stats hold for it.
                            val qualityLimitationReason = (value.members["qualityLimitationReason"] ?: "")
                            val qualityLimitationDurations = (value.members["qualityLimitationDurations"] ?: "")
                            val qualityLimitationResolutionChanges = (value.members["qualityLimitationResolutionChanges"] ?: 0.toLong())
                            val totalPacketSendDelay = (value.members["totalPacketSendDelay"] ?: 0.toDouble())
                            val nackCount = (value.members["nackCount"] ?: 0.toLong())
                            val pliCount = (value.members["pliCount"] ?: 0.toLong())
                            val fractionLost = (value.members["fractionLost"] ?: 0.toDouble())
                            val singleFrameSendTime = (value.members["singleFrameSendTime"] ?: 0.toLong())
                            // isRest and frameRate come from the caller rather than the stats, and
                            // firstFrameSendTime is read from TimeRecordUtil at the moment this
                            // entry is parsed.
                            mPushVideoInfo = PushStreamInfoDto.VideoInfoDto(
                                isScreenStill = isRest,
                                frameRate = frameRate,
                                packetsSent = packetsSent as BigInteger,
                                bytesSent = bytesSent as BigInteger,
                                retransmittedPacketsSent = retransmittedPacketsSent as BigInteger,
                                retransmittedBytesSent = retransmittedBytesSent as BigInteger,
                                targetBitrate = targetBitrate as Double,
                                framesEncoded = framesEncoded as Long,
                                keyFramesEncoded = keyFramesEncoded as Long,
                                totalEncodeTime = totalEncodeTime as Double,
                                frameWidth = frameWidth as Long,
                                frameHeight = frameHeight as Long,
                                framesPerSecond = framesPerSecond as Double,
                                qualityLimitationReason = qualityLimitationReason as String,
                                qualityLimitationDurations = qualityLimitationDurations.toString(),
                                qualityLimitationResolutionChanges = qualityLimitationResolutionChanges as Long,
                                totalPacketSendDelay = totalPacketSendDelay as Double,
                                nackCount = nackCount as Long,
                                pliCount = pliCount as Long,
                                fractionLost = fractionLost as Double,
                                firstFrameSendTime = TimeRecordUtil.videoFirstSenderTime,
                                singleFrameSendTime = singleFrameSendTime as Long
                            )
                        }
                    }
                } else {
                    // Pull side: only inbound-rtp entries are read, and their kind is split into
                    // audio and video the same way as on the push side.
                    if (value.type == "inbound-rtp") {
                        val kind = value.members["kind"]
                        if (kind != null && kind.toString().contains("audio")) {
                            val jitter = (value.members["jitter"] ?: 0.toDouble())
                            // packetsLost is the one counter here defaulted and cast as Int while
                            // packetsReceived is a Long; a member of any other boxed type fails
                            // its cast and ends in the catch below.
                            val packetsLost = (value.members["packetsLost"] ?: 0.toInt())
                            val packetsReceived = (value.members["packetsReceived"] ?: 0.toLong())
                            val bytesReceived = (value.members["bytesReceived"] ?: BigInteger("0"))
                            val fecPacketsReceived = (value.members["fecPacketsReceived"] ?: BigInteger("0"))
                            // The timestamp stays a Double until the DTO is built, where toLong
                            // drops the fraction, e.g. 2000.9 becomes 2000.
                            val lastPacketReceivedTimestamp = (value.members["lastPacketReceivedTimestamp"] ?: 0.toDouble())
                            val jitterBufferDelay = (value.members["jitterBufferDelay"] ?: 0.toDouble())
                            val jitterBufferTargetDelay = (value.members["jitterBufferTargetDelay"] ?: 0.toDouble())
                            val jitterBufferMinimumDelay = (value.members["jitterBufferMinimumDelay"] ?: 0.toDouble())
                            val jitterBufferFlushes = (value.members["jitterBufferFlushes"] ?: BigInteger("0"))
                            val delayedPacketOutageSamples = (value.members["delayedPacketOutageSamples"] ?: BigInteger("0"))
                            mPullAudioInfo = PullStreamInfoDto.AudioInfoDto(
                                jitter = jitter as Double,
                                packetsLost = packetsLost as Int,
                                packetsReceived = packetsReceived as Long,
                                bytesReceived = bytesReceived as BigInteger,
                                fecPacketsReceived = fecPacketsReceived as BigInteger,
                                jitterBufferDelay = jitterBufferDelay as Double,
                                jitterBufferTargetDelay = jitterBufferTargetDelay as Double,
                                jitterBufferMinimumDelay = jitterBufferMinimumDelay as Double,
                                jitterBufferFlushes = jitterBufferFlushes as BigInteger,
                                delayedPacketOutageSamples = delayedPacketOutageSamples as BigInteger,
                                lastPacketReceivedTimestamp = (lastPacketReceivedTimestamp as Double).toLong()
                            )
                        }
                        // Video adds retransmission, resolution, decode and drop counters to the
                        // audio-style jitter fields.
                        if (kind != null && kind.toString().contains("video")) {
                            val jitter = (value.members["jitter"] ?: 0.toDouble())
                            val packetsLost = (value.members["packetsLost"] ?: 0.toInt())
                            val packetsReceived = (value.members["packetsReceived"] ?: 0.toLong())
                            val bytesReceived = (value.members["bytesReceived"] ?: BigInteger("0"))
                            val retransmittedPacketsReceived = (value.members["retransmittedPacketsReceived"] ?: BigInteger("0"))
                            val retransmittedBytesReceived = (value.members["retransmittedBytesReceived"] ?: BigInteger("0"))
                            val lastPacketReceivedTimestamp = (value.members["lastPacketReceivedTimestamp"] ?: 0.toDouble())
                            val jitterBufferDelay = (value.members["jitterBufferDelay"] ?: 0.toDouble())
                            val jitterBufferTargetDelay = (value.members["jitterBufferTargetDelay"] ?: 0.toDouble())
                            val jitterBufferMinimumDelay = (value.members["jitterBufferMinimumDelay"] ?: 0.toDouble())
                            val frameWidth = (value.members["frameWidth"] ?: 0.toLong())
                            val frameHeight = (value.members["frameHeight"] ?: 0.toLong())
                            val framesPerSecond = (value.members["framesPerSecond"] ?: 0.toDouble())
                            val framesDecoded = (value.members["framesDecoded"] ?: 0.toLong())
                            val keyFramesDecoded = (value.members["keyFramesDecoded"] ?: 0.toLong())
                            val framesDropped = (value.members["framesDropped"] ?: 0.toLong())
                            val totalDecodeTime = (value.members["totalDecodeTime"] ?: 0.toDouble())
                            val nackCount = (value.members["nackCount"] ?: 0.toLong())
                            // firstFrameRenderTime is read from TimeRecordUtil at parse time, just
                            // as firstFrameSendTime is on the push side.
                            mPullVideoInfo = PullStreamInfoDto.VideoInfoDto(
                                jitter = jitter as Double,
                                packetsLost = packetsLost as Int,
                                packetsReceived = packetsReceived as Long,
                                bytesReceived = bytesReceived as BigInteger,
                                retransmittedPacketsReceived = retransmittedPacketsReceived as BigInteger,
                                retransmittedBytesReceived = retransmittedBytesReceived as BigInteger,
                                jitterBufferDelay = jitterBufferDelay as Double,
                                jitterBufferTargetDelay = jitterBufferTargetDelay as Double,
                                jitterBufferMinimumDelay = jitterBufferMinimumDelay as Double,
                                frameWidth = frameWidth as Long,
                                frameHeight = frameHeight as Long,
                                framesPerSecond = framesPerSecond as Double,
                                framesDecoded = framesDecoded as Long,
                                keyFramesDecoded = keyFramesDecoded as Long,
                                framesDropped = framesDropped as Long,
                                totalDecodeTime = totalDecodeTime as Double,
                                nackCount = nackCount as Long,
                                firstFrameRenderTime = TimeRecordUtil.videoFirstRenderTime,
                                lastPacketReceivedTimestamp = (lastPacketReceivedTimestamp as Double).toLong()
                            )
                        }
                    }
                }
            }
            // Device fields are read from android.os.Build on each call and go into the basic info
            // shared by both sides.
            val brand = Build.BRAND
            // `model` carries Build.MODEL and `deviceName` carries Build.DEVICE.
            val os = Build.MODEL
            val versionRelease = Build.DEVICE
            // isPushStream mirrors isServer, and toStartReport sends it with every event.
            val bean = ReportBasicInfoDto(
                systemType = Config.SYSTEM_TYPE,
                brand = brand,
                model = os,
                deviceName = versionRelease,
                ipAddress = ipAddress,
                networkType = networkType,
                sdkVersion = Config.SDK_VERSION,
                isPushStream = isServer
            )
            // Only the side named by isServer is built, so exactly one of pushStreamInfoDto and
            // pullStreamInfoDto is non-null and toStartReport runs just one of its two branches.
            if (isServer) {
                // Returns without reporting until both push DTOs have been filled, possibly by an
                // earlier call; once set they stay set, so a later snapshot missing one kind
                // reuses the last cached DTO for it.
                if (mPushAudioInfo == null || mPushVideoInfo == null) return
                val basicInfoDto = PushStreamInfoDto.BasicInfoDto(
                    videoCodec = videoCodec,
                    audioCodec = audioCodec,
                    packetsDiscardedOnSend = packetsDiscardedOnSend,
                    bytesDiscardedOnSend = bytesDiscardedOnSend,
                    lastPacketSentTimestamp = lastPacketSentTimestamp
                )
                // The !! operators rest on the null check just above, since nothing in this object
                // sets these fields back to null.
                val pushStreamInfoDto =
                    PushStreamInfoDto(
                        basicInfoDto = basicInfoDto,
                        dataChannelInfoDtoList = dataChanelList,
                        audioInfoDto = mPushAudioInfo!!,
                        videoInfoDto = mPushVideoInfo!!
                    )
                // joinRoomSuccessTime and the round-trip time of the last candidate pair seen go
                // into the common part of every event built from this DTO.
                val reportStreamInfoDto = ReportStreamInfoDto(
                    roomCode = roomCode,
                    joinRoomSuccessTime = TimeRecordUtil.wsSuccess,
                    currentRoundTripTime = currentRoundTripTime,
                    basicInfo = bean,
                    pushStreamInfoDto = pushStreamInfoDto,
                    pullStreamInfoDto = null
                )
                // Sends on the calling thread; the cached DTOs are kept afterwards, so the next
                // call reports the same audio or video values again unless new outbound entries
                // replace them.
                toStartReport(reportStreamInfoDto)
            } else {
                // Same gate for the pull side: both the inbound audio and inbound video DTOs must
                // have been cached, in this call or an earlier one.
                if (mPullAudioInfo == null || mPullVideoInfo == null) return
                val basicInfoDto =
                    PullStreamInfoDto.BasicInfoDto(joinRoomSuccessTime = TimeRecordUtil.wsSuccess)
                // The data channel list is the one collected in this call, while the audio and
                // video DTOs may come from an earlier snapshot.
                val pullStreamInfoDto =
                    PullStreamInfoDto(
                        basicInfoDto = basicInfoDto,
                        dataChannelInfoDtoList = dataChanelList,
                        audioInfoDto = mPullAudioInfo!!,
                        videoInfoDto = mPullVideoInfo!!
                    )
                val reportStreamInfoDto = ReportStreamInfoDto(
                    roomCode = roomCode,
                    joinRoomSuccessTime = TimeRecordUtil.wsSuccess,
                    currentRoundTripTime = currentRoundTripTime,
                    basicInfo = bean,
                    pushStreamInfoDto = null,
                    pullStreamInfoDto = pullStreamInfoDto
                )
                toStartReport(reportStreamInfoDto)
            }
        } catch (e: Throwable) {
            // Only the exception message is logged, so the stats entry or cast that caused it is
            // not identified in the log.
            ArmLogUtils.eTag(TAG,"reportStreamInfo error: ${e.message}")
        }
    }

    /**
     * Flattens the DTO into string maps and sends one event per group. For the active side this is
     * a basic event, one event per data channel, an audio event and a video event, so a snapshot
     * with two data channels yields five events.
     */
    private fun toStartReport(reportStreamInfoDto: ReportStreamInfoDto) {
        ArmLogUtils.iTag(TAG, "toStartReport")
        // Common keys shared by every event; each event starts from a fresh copy of this map, so
        // keys added for one event never appear in another.
        val paramsMap = HashMap<String, String>()
        paramsMap["roomCode"] = reportStreamInfoDto.roomCode
        paramsMap["ipAddress"] = reportStreamInfoDto.basicInfo.ipAddress
        paramsMap["networkType"] = reportStreamInfoDto.basicInfo.networkType
        // Booleans and numbers are sent through toString: true becomes "true", a Double round-trip
        // time of 0.05 becomes "0.05" and a BigInteger count of 12 becomes "12".
        paramsMap["isPushStream"] = reportStreamInfoDto.basicInfo.isPushStream.toString()
        paramsMap["joinRoomSuccessTime"] = reportStreamInfoDto.joinRoomSuccessTime.toString()
        paramsMap["currentRoundTripTime"] = reportStreamInfoDto.currentRoundTripTime.toString()
        if (reportStreamInfoDto.pushStreamInfoDto != null) {
            // The !! relies on the enclosing null check; the property is read again at each use
            // rather than held in a local.
            val basicInfoDto = reportStreamInfoDto.pushStreamInfoDto!!.basicInfoDto
            val pushBasicParams = HashMap<String, String>()
            pushBasicParams.putAll(paramsMap)
            pushBasicParams["videoCodec"] = basicInfoDto.videoCodec
            pushBasicParams["audioCodec"] = basicInfoDto.audioCodec
            pushBasicParams["packetsDiscardedOnSend"] = basicInfoDto.packetsDiscardedOnSend.toString()
            pushBasicParams["bytesDiscardedOnSend"] = basicInfoDto.bytesDiscardedOnSend.toString()
            // The basic push event adds the codec strings and the two discard counters to the
            // common keys.
            RtcReportEngine.reportEvent(
                Config.ReportConfig.Event.EVENT_RTC_PUSH_STREAM_BASIC_INFO,
                pushBasicParams
            )
            // Each channel event holds the common keys plus that channel's values; with an empty
            // list no data channel event is sent.
            for (dataChannelInfoDto in reportStreamInfoDto.pushStreamInfoDto!!.dataChannelInfoDtoList) {
                val dataChannelParams = HashMap<String, String>()
                dataChannelParams.putAll(paramsMap)
                dataChannelParams["dataChannelIdentifier"] = dataChannelInfoDto.dataChannelIdentifier
                dataChannelParams["state"] = dataChannelInfoDto.state
                dataChannelParams["messagesSent"] = dataChannelInfoDto.messagesSent.toString()
                dataChannelParams["bytesSent"] = dataChannelInfoDto.bytesSent.toString()
                dataChannelParams["messagesReceived"] = dataChannelInfoDto.messagesReceived.toString()
                dataChannelParams["bytesReceived"] = dataChannelInfoDto.bytesReceived.toString()
                RtcReportEngine.reportEvent(
                    Config.ReportConfig.Event.EVENT_RTC_PUSH_STREAM_DATA_CHANNEL_INFO,
                    dataChannelParams
                )
            }
            // The audio event uses the cached outbound audio DTO, which may date from an earlier
            // call than the one that triggered this report.
            val audioInfoDto = reportStreamInfoDto.pushStreamInfoDto!!.audioInfoDto
            val pushAudioParams = HashMap<String, String>()
            pushAudioParams.putAll(paramsMap)
            pushAudioParams["packetsSent"] = audioInfoDto.packetsSent.toString()
            pushAudioParams["bytesSent"] = audioInfoDto.bytesSent.toString()
            pushAudioParams["retransmittedPacketsSent"] =
                audioInfoDto.retransmittedPacketsSent.toString()
            pushAudioParams["retransmittedBytesSent"] = audioInfoDto.retransmittedBytesSent.toString()
            pushAudioParams["targetBitrate"] = audioInfoDto.targetBitrate.toString()
            pushAudioParams["totalPacketSendDelay"] = audioInfoDto.totalPacketSendDelay.toString()
            RtcReportEngine.reportEvent(
                Config.ReportConfig.Event.EVENT_RTC_PUSH_STREAM_AUDIO_INFO,
                pushAudioParams
            )
            // The video event carries both the caller-supplied frameRate and the measured
            // framesPerSecond from the stats, plus the isRest flag as isScreenStill.
            val videoInfoDto = reportStreamInfoDto.pushStreamInfoDto!!.videoInfoDto
            val pushVideoParams = HashMap<String, String>()
            pushVideoParams.putAll(paramsMap)
            pushVideoParams["isScreenStill"] = videoInfoDto.isScreenStill.toString()
            pushVideoParams["frameRate"] = videoInfoDto.frameRate.toString()
            pushVideoParams["packetsSent"] = videoInfoDto.packetsSent.toString()
            pushVideoParams["bytesSent"] = videoInfoDto.bytesSent.toString()
            pushVideoParams["retransmittedPacketsSent"] =
                videoInfoDto.retransmittedPacketsSent.toString()
            pushVideoParams["retransmittedBytesSent"] = videoInfoDto.retransmittedBytesSent.toString()
            pushVideoParams["targetBitrate"] = videoInfoDto.targetBitrate.toString()
            pushVideoParams["framesEncoded"] = videoInfoDto.framesEncoded.toString()
            pushVideoParams["keyFramesEncoded"] = videoInfoDto.keyFramesEncoded.toString()
            pushVideoParams["totalEncodeTime"] = videoInfoDto.totalEncodeTime.toString()
            pushVideoParams["frameWidth"] = videoInfoDto.frameWidth.toString()
            pushVideoParams["frameHeight"] = videoInfoDto.frameHeight.toString()
            pushVideoParams["framesPerSecond"] = videoInfoDto.framesPerSecond.toString()
            // These two values are already strings in the DTO, so they go in without toString.
            pushVideoParams["qualityLimitationReason"] = videoInfoDto.qualityLimitationReason
            pushVideoParams["qualityLimitationDurations"] = videoInfoDto.qualityLimitationDurations
            pushVideoParams["qualityLimitationResolutionChanges"] =
                videoInfoDto.qualityLimitationResolutionChanges.toString()
            pushVideoParams["totalPacketSendDelay"] = videoInfoDto.totalPacketSendDelay.toString()
            pushVideoParams["nackCount"] = videoInfoDto.nackCount.toString()
            pushVideoParams["pliCount"] = videoInfoDto.pliCount.toString()
            pushVideoParams["fractionLost"] = videoInfoDto.fractionLost.toString()
            pushVideoParams["firstFrameSendTime"] = videoInfoDto.firstFrameSendTime.toString()
            pushVideoParams["singleFrameSendTime"] = videoInfoDto.singleFrameSendTime.toString()
            RtcReportEngine.reportEvent(
                Config.ReportConfig.Event.EVENT_RTC_PUSH_STREAM_VIDEO_INFO,
                pushVideoParams
            )
        }
        // The pull branch mirrors the push one; its basic event adds no fields beyond the common
        // keys apart from the joinRoomSuccessTime overwrite below.
        if (reportStreamInfoDto.pullStreamInfoDto != null) {
            val basicInfoDto = reportStreamInfoDto.pullStreamInfoDto!!.basicInfoDto
            val pullBasicParams = HashMap<String, String>()
            pullBasicParams.putAll(paramsMap)
            // Overwrites the joinRoomSuccessTime copied from the common map with the pull basic
            // info value. Both values are read from TimeRecordUtil.wsSuccess.
            pullBasicParams["joinRoomSuccessTime"] = basicInfoDto.joinRoomSuccessTime.toString()
            RtcReportEngine.reportEvent(
                Config.ReportConfig.Event.EVENT_RTC_PULL_STREAM_BASIC_INFO,
                pullBasicParams
            )
            // Data channel events are built exactly as on the push side but sent under the pull
            // event name.
            for (dataChannelInfoDto in reportStreamInfoDto.pullStreamInfoDto!!.dataChannelInfoDtoList) {
                val dataChannelParams = HashMap<String, String>()
                dataChannelParams.putAll(paramsMap)
                dataChannelParams["dataChannelIdentifier"] = dataChannelInfoDto.dataChannelIdentifier
                dataChannelParams["state"] = dataChannelInfoDto.state
                dataChannelParams["messagesSent"] = dataChannelInfoDto.messagesSent.toString()
                dataChannelParams["bytesSent"] = dataChannelInfoDto.bytesSent.toString()
                dataChannelParams["messagesReceived"] = dataChannelInfoDto.messagesReceived.toString()
                dataChannelParams["bytesReceived"] = dataChannelInfoDto.bytesReceived.toString()
                RtcReportEngine.reportEvent(
                    Config.ReportConfig.Event.EVENT_RTC_PULL_STREAM_DATA_CHANNEL_INFO,
                    dataChannelParams
                )
            }
            // The audio event reports the cached inbound audio DTO, including its truncated
            // lastPacketReceivedTimestamp.
            val audioInfoDto = reportStreamInfoDto.pullStreamInfoDto!!.audioInfoDto
            val pullAudioParams = HashMap<String, String>()
            pullAudioParams.putAll(paramsMap)
            pullAudioParams["jitter"] = audioInfoDto.jitter.toString()
            pullAudioParams["packetsLost"] = audioInfoDto.packetsLost.toString()
            pullAudioParams["packetsReceived"] = audioInfoDto.packetsReceived.toString()
            pullAudioParams["bytesReceived"] = audioInfoDto.bytesReceived.toString()
            pullAudioParams["fecPacketsReceived "] = audioInfoDto.fecPacketsReceived.toString()
            pullAudioParams["lastPacketReceivedTimestamp"] = audioInfoDto.lastPacketReceivedTimestamp.toString()
            pullAudioParams["jitterBufferDelay "] = audioInfoDto.jitterBufferDelay.toString()
            pullAudioParams["jitterBufferTargetDelay "] = audioInfoDto.jitterBufferTargetDelay.toString()
            pullAudioParams["jitterBufferMinimumDelay "] = audioInfoDto.jitterBufferMinimumDelay.toString()
            pullAudioParams["jitterBufferFlushes "] = audioInfoDto.jitterBufferFlushes.toString()
            pullAudioParams["delayedPacketOutageSamples "] = audioInfoDto.delayedPacketOutageSamples.toString()
            RtcReportEngine.reportEvent(Config.ReportConfig.Event.EVENT_RTC_PULL_STREAM_AUDIO_INFO, pullAudioParams)
            // The video event adds resolution, decode and drop counters plus firstFrameRenderTime
            // to the common keys.
            val videoInfoDto = reportStreamInfoDto.pullStreamInfoDto!!.videoInfoDto
            val pullVideoParams = HashMap<String, String>()
            pullVideoParams.putAll(paramsMap)
            pullVideoParams["jitter"] = videoInfoDto.jitter.toString()
            pullVideoParams["packetsLost"] = videoInfoDto.packetsLost.toString()
            pullVideoParams["packetsReceived"] = videoInfoDto.packetsReceived.toString()
            pullVideoParams["bytesReceived"] = videoInfoDto.bytesReceived.toString()
            pullVideoParams["retransmittedPacketsReceived"] =
                videoInfoDto.retransmittedPacketsReceived.toString()
            pullVideoParams["retransmittedBytesReceived"] =
                videoInfoDto.retransmittedBytesReceived.toString()
            pullVideoParams["lastPacketReceivedTimestamp"] =
                videoInfoDto.lastPacketReceivedTimestamp.toString()
            pullVideoParams["jitterBufferDelay"] = videoInfoDto.jitterBufferDelay.toString()
            pullVideoParams["jitterBufferTargetDelay"] = videoInfoDto.jitterBufferTargetDelay.toString()
            pullVideoParams["jitterBufferMinimumDelay"] =
                videoInfoDto.jitterBufferMinimumDelay.toString()
            pullVideoParams["frameWidth"] = videoInfoDto.frameWidth.toString()
            pullVideoParams["frameHeight"] = videoInfoDto.frameHeight.toString()
            pullVideoParams["framesPerSecond"] = videoInfoDto.framesPerSecond.toString()
            pullVideoParams["framesDecoded"] = videoInfoDto.framesDecoded.toString()
            pullVideoParams["keyFramesDecoded"] = videoInfoDto.keyFramesDecoded.toString()
            pullVideoParams["framesDropped"] = videoInfoDto.framesDropped.toString()
            pullVideoParams["totalDecodeTime"] = videoInfoDto.totalDecodeTime.toString()
            pullVideoParams["nackCount"] = videoInfoDto.nackCount.toString()
            pullVideoParams["firstFrameRenderTime"] = videoInfoDto.firstFrameRenderTime.toString()
            // This is the last event sent for a pull report; events are sent one after another, so
            // a failure here comes after the earlier events have already been reported.
            RtcReportEngine.reportEvent(
                Config.ReportConfig.Event.EVENT_RTC_PULL_STREAM_VIDEO_INFO,
                pullVideoParams
            )
        }
    }

}
