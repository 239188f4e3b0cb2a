/*
 * Handles the generic Rtc token response. It tags the startup trace with a vendor name taken from
 * streamType, records the rtc_token or rtc_token_failed stage against startTime, and then starts
 * the control path for that vendor. The vendor checks are separate ifs, not else-if. A streamType
 * matching none of them still records the stage but starts nothing and reports no error. For each
 * vendor, config.mBuilder.enableMultiControl picks the multi-control start, which receives extra,
 * over the single-control one. All work runs in a block passed to GalnoLixEngine.runForAttempt
 * under attemptId.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.def.IngestType
import com.belbelio.armcloudsdk.dto.ArmRtcTokenDto
import com.belbelio.armcloudsdk.dto.TokenDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as DeviceInfo
import com.galnolix.sdk.core.HttpCallback

/**
 * Rtc token 请求回调，由 [GalnoLixEngine.runForAttempt] 包裹。
 *
 * 成功时按 rtcType 上报厂商与步骤，并启动对应的 Rtc 控制：
 * 1 火山、2 ARM、3 腾讯，多控开启时走各自的多控启动。
 */
internal class RtcTokenResultCallback(
    private val attemptId: Long,
    private val info: DeviceInfo,
    private val startTime: Long,
    private val listener: IPlayerListener,
    private val config: PhonePlayConfig,
    private val extra: String,
    private val builder: PhonePlayConfig.Builder
) : HttpCallback<HttpData<TokenDto>> {

    override fun onSuccess(data: HttpData<TokenDto>?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            // The identity is set before the null check. A response with no payload gets an empty
            // identity, because a null streamType falls to the else branch.
            info.setIdentity(
                when (data?.data?.streamType) {
                    IngestType.TYPE_RTC_ARM -> "ArmRtc"
                    IngestType.TYPE_RTC_VOLCANO -> "VolcanoRtc"
                    IngestType.TYPE_RTC_TENCENT -> "TencentRtc"
                    else -> ""
                }
            )
            // The stage depends only on whether a payload arrived. An HttpData whose data is null
            // records rtc_token_failed with the same startTime that onFailure uses.
            info.recordStage(
                if (data?.data == null) "rtc_token_failed" else "rtc_token",
                startTime
            )
            if (data?.data == null) {
                // A null msg is turned into the text "null" here, since toString runs on the
                // nullable value.
                listener.onError(ErrorCode.ERROR_SERVICE, data?.msg.toString())
                return@runForAttempt
            }
            // Volcano gets only roomToken, roomCode and appId, packed into a VolcanoRtcRomDto for
            // either start.
            if (data.data.streamType == IngestType.TYPE_RTC_VOLCANO) {
                if (config.mBuilder.enableMultiControl) {
                    // The multi-control start gets extra but no sessionId. The single-control
                    // start gets null in its fourth argument and connectId, with null turned into
                    // "".
                    GalnoLixEngine.toStartVolcanoMultiRtcControl(
                        extra,
                        config,
                        listener,
                        VolcanoRtcRomDto(
                            data.data.roomToken,
                            data.data.roomCode,
                            data.data.appId
                        ),
                        info,
                        attemptId
                    )
                } else {
                    GalnoLixEngine.startVolcanoRtcControl(
                        config,
                        listener,
                        VolcanoRtcRomDto(
                            data.data.roomToken,
                            data.data.roomCode,
                            data.data.appId
                        ),
                        null,
                        data.data.connectId ?: "",
                        info,
                        attemptId
                    )
                }
            }
            if (data.data.streamType == IngestType.TYPE_RTC_ARM) {
                // A null connectId becomes ""; the other token fields are copied unchanged.
                val dto = ArmRtcTokenDto(
                    data.data.roomToken,
                    data.data.signalServer,
                    data.data.videoCodec,
                    data.data.stuns,
                    data.data.turns,
                    data.data.reportSdkLog,
                    data.data.reportSdkTimeLog,
                    data.data.connectId ?: ""
                )
                // Both ARM starts take padCode and useP2P from the Builder given to this callback,
                // not from config.
                if (config.mBuilder.enableMultiControl) {
                    GalnoLixEngine.startArmMultiRtcControl(
                        extra,
                        config,
                        listener,
                        dto,
                        builder.padCode,
                        builder.useP2P,
                        attemptId
                    )
                } else {
                    // Compared with ArmRtcTokenCallback, this call puts builder.padCode and
                    // builder.useP2P in the positions that receive extra and flag there. It passes
                    // null where that class passes a built RoomConfig.
                    GalnoLixEngine.startArmRtcControl(
                        config,
                        listener,
                        dto,
                        builder.padCode,
                        builder.useP2P,
                        null,
                        attemptId
                    )
                }
            }
            if (data.data.streamType == IngestType.TYPE_RTC_TENCENT) {
                if (config.mBuilder.enableMultiControl) {
                    // The Tencent multi-control start gets no token data, only extra, config,
                    // listener and the trace. Single control hands the whole TokenDto on.
                    GalnoLixEngine.startTencentMultiRtcControl(
                        extra,
                        config,
                        listener,
                        info,
                        attemptId
                    )
                } else {
                    // 单控：直接启动腾讯 Rtc
                    GalnoLixEngine.toStartTenCentRtc(
                        config,
                        data.data,
                        listener,
                        info,
                        attemptId
                    )
                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            // A transport failure records the same failed stage as an empty payload, but it sets
            // no identity and gives an empty message when the throwable has none.
            info.recordStage("rtc_token_failed", startTime)
            listener.onError(ErrorCode.ERROR_SERVICE, e?.message ?: "")
        }
    }
}
