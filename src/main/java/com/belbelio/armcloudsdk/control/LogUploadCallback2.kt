/*
 * Reports the outcome of a log upload only as a debug line tagged VolcanoCloudControlImpl. It
 * discards both the throwable and the response body.
 */
package com.belbelio.armcloudsdk.control

import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.core.HttpCallback
import com.galnolix.sdk.utils.ArmLog

internal class LogUploadCallback2 : HttpCallback<HttpData<Any>> {

    override fun onFailure(e: Throwable?) {
        ArmLog.d("VolcanoCloudControlImpl", "日志上报失败")
    }

    override fun onSuccess(data: HttpData<Any>?) {
        ArmLog.d("VolcanoCloudControlImpl", "日志上报成功")
    }
}
