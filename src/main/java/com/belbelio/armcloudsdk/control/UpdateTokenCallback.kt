/*
 * Handles the token update response by passing the new token to the RTC room; a failure is only
 * logged and its stack trace printed.
 */
package com.belbelio.armcloudsdk.control

import com.belbelio.armcloudsdk.net.api.UpdateTokenApi
import com.galnolix.sdk.core.HttpCallback
import com.galnolix.sdk.utils.ArmLog
import com.ss.bytertc.engine.RTCRoom

internal class UpdateTokenCallback(private val mRoom: RTCRoom?) : HttpCallback<UpdateTokenApi.Bean> {

    override fun onFailure(throwable: Throwable?) {
        ArmLog.d("VolcanoCloudControlImpl", throwable?.message)
        throwable?.printStackTrace()
    }

    override fun onSuccess(result: UpdateTokenApi.Bean?) {
        // Nothing happens when the room, the result or its token is null.
        mRoom?.updateToken(result?.token ?: return)
    }
}
