/*
 * Turns the result of an ARM Rtc token request into a started ARM Rtc control session. A non-null
 * payload becomes a RoomConfig, which goes with the constructor's config, listener, dto, extra and
 * flag to GalnoLixEngine.startArmRtcControl. A missing payload or a transport failure is reported
 * to the listener as ERROR_SERVICE. Each branch runs as a block passed to
 * GalnoLixEngine.runForAttempt with attemptId, and the same attemptId goes on to
 * startArmRtcControl.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.dto.ArmRtcTokenDto
import com.belbelio.armcloudsdk.dto.TokenDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.sdk.core.HttpCallback

/**
 * ARM Rtc 控制 Token 请求的异步回调：由 [GalnoLixEngine.runForAttempt] 包裹，
 * 拿到 token 后构建 [RoomConfig] 并启动 ARM Rtc 控制。
 */
internal class ArmRtcTokenCallback(
    private val attemptId: Long,
    private val listener: IPlayerListener,
    private val config: PhonePlayConfig,
    private val dto: ArmRtcTokenDto,
    private val extra: String,
    private val flag: Boolean?
) : HttpCallback<HttpData<TokenDto>> {

    override fun onSuccess(data: HttpData<TokenDto>?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            // A null HttpData and a null payload both end here. Because toString is called on the
            // nullable msg, a null msg reaches the listener as the text "null".
            if (data?.data == null) {
                listener.onError(ErrorCode.ERROR_SERVICE, data?.msg.toString())
                return@runForAttempt
            }
            // Only roomToken and signalServer go into the RoomConfig; other TokenDto fields are not
            // read here.
            val roomConfig = RoomConfig.Builder()
                .setToken(data.data.roomToken)
                .setWebSocketServer(data.data.signalServer)
                .build()

            GalnoLixEngine.startArmRtcControl(
                config,
                listener,
                dto,
                extra,
                flag,
                roomConfig,
                attemptId
            )
        }
    }

    override fun onFailure(e: Throwable?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            // A null throwable, or one with no message, gives an empty string.
            listener.onError(ErrorCode.ERROR_SERVICE, e?.message ?: "")
        }
    }
}
