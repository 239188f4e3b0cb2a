package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.dto.TokenDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as EventTracker
import com.galnolix.sdk.core.HttpCallback

/**
 * RTC 共享令牌请求回调
 *
 * 用于处理获取火山引擎 RTC 共享令牌的结果，所有处理都通过
 * `GalnoLixEngine.runForAttempt` 按连接尝试 ID 执行。
 *
 * ## 成功回调处理
 *
 * 1. 记录埋点（数据为空时记录失败埋点）
 * 2. 数据为空时回调错误（错误码 10002）
 * 3. 否则将 TokenDto 中的信息封装为 VolcanoRtcRomDto
 * 4. 调用 `startVolcanoRtcControl()` 建立 RTC 控制连接
 *
 * ## 失败回调处理
 *
 * 记录失败埋点并回调上层错误通知（错误码 10002）。
 *
 * @param attemptId              连接尝试 ID
 * @param info                   埋点对象
 * @param timestamp              埋点使用的时间戳
 * @param listener               UI 层回调接口
 * @param config                 SDK 配置
 * @param rtcDto                 原始 RTC 控制房间信息（透传）
 *
 * @see GalnoLixEngine.startVolcanoRtcControl      实际发起共享连接的方法
 */
class TokenRequestCallback(
    private val attemptId: Long,
    private val info: EventTracker,
    private val timestamp: Long,
    private val listener: IPlayerListener,
    private val config:PhonePlayConfig,
    private val rtcDto:VolcanoRtcRomDto
) : HttpCallback<HttpData<TokenDto>> {

    override fun onFailure(error: Throwable?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            info.recordStage("rtc_share_token_failed", timestamp)
            // A null error or a null message reports an empty string.
            listener.onError(ErrorCode.ERROR_SERVICE, error?.message ?: "")
        }
    }

    override fun onSuccess(result: HttpData<TokenDto>?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            var status = "rtc_share_token"
            // A null result and a null data field both count as failure, and the event is tracked
            // first.
            if(result?.data == null){
                status = "rtc_share_token_failed"
            }
            info.recordStage(status, timestamp)
            if (result?.data == null) {
                // When result itself is null, toString() on null gives the text "null". onFailure
                // sends an empty string instead.
                listener.onError(ErrorCode.ERROR_SERVICE, result?.msg.toString())
                // This leaves only the lambda, so no RTC control connection starts without data.
                return@runForAttempt
            }
            val tokenDto = result.data
            val volcanoRtcRomDto = VolcanoRtcRomDto(tokenDto.roomToken, tokenDto.roomCode, tokenDto.appId)
            val userId = tokenDto.connectId
            // The original rtcDto passes through unchanged. A missing connectId becomes an empty
            // string.
            GalnoLixEngine.startVolcanoRtcControl(
                config,
                listener,
                rtcDto,
                volcanoRtcRomDto,
                userId?:"",
                info,
                attemptId
            )
        }
    }
}
