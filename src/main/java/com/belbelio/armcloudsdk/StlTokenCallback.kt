/*
 * Dispatches the STL token response inside the connection attempt it belongs to. On success, a
 * SetTokenAndStart value is built from the response, config and listener; on failure, a
 * LogHttpFailure value is built from the throwable. Each value is built before being handed with
 * attemptId to GalnoLixEngine.runForAttempt, and this class itself does no null or error checks.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.StlTokenDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.core.HttpCallback

/** STL token 请求回调：成功 / 失败结果都在对应的连接尝试内派发。 */
internal class StlTokenCallback(
    private val attemptId: Long,
    private val config: PhonePlayConfig,
    private val listener: IPlayerListener
) : HttpCallback<HttpData<StlTokenDto>> {

    override fun onSuccess(data: HttpData<StlTokenDto>?) {
        GalnoLixEngine.runForAttempt(attemptId, stlTokenSuccessAction(data, config, listener))
    }

    override fun onFailure(e: Throwable?) {
        GalnoLixEngine.runForAttempt(attemptId, stlTokenErrorAction(e))
    }

    private fun stlTokenSuccessAction(data: HttpData<StlTokenDto>?, config: PhonePlayConfig, listener: IPlayerListener) =
        SetTokenAndStart(data, config, listener)

    private fun stlTokenErrorAction(e: Throwable?) = LogHttpFailure(e)
}
