/*
 * Handles the token response for Tencent single control inside a block passed to
 * GalnoLixEngine.runForAttempt under attemptId. A payload goes unchanged to toStartTenCentRtc
 * along with the trace and attemptId. A null payload or a transport failure is reported to the
 * listener as ERROR_SERVICE. Unlike RtcTokenResultCallback, it records no trace stage and sets no
 * identity.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.dto.TokenDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as DeviceInfo
import com.galnolix.sdk.core.HttpCallback

/** 腾讯单控 token 回调：拿到 token 后在对应的连接尝试内转交给 [GalnoLixEngine.toStartTenCentRtc]。 */
internal class TencentRtcTokenCallback(
    private val attemptId: Long,
    private val listener: IPlayerListener,
    private val config: PhonePlayConfig,
    private val info: DeviceInfo
) : HttpCallback<HttpData<TokenDto>> {

    override fun onSuccess(data: HttpData<TokenDto>?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            if (data?.data == null) {
                // A null msg reaches the listener as the text "null".
                listener.onError(ErrorCode.ERROR_SERVICE, data?.msg.toString())
                return@runForAttempt
            }
            GalnoLixEngine.toStartTenCentRtc(config, data.data, listener, info, attemptId)
        }
    }

    override fun onFailure(e: Throwable?) {
        GalnoLixEngine.runForAttempt(attemptId) {
            listener.onError(ErrorCode.ERROR_SERVICE, e?.message ?: "")
        }
    }
}
