package com.belbelio.armcloudsdk.control

import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.util.Callback
import com.galnolix.sdk.util.Logger

/**
 * Only logs the log upload outcome; the exception and response data are ignored.
 */
internal class LogUploadCallback1 : Callback<HttpData<Any>> {

    override fun onFailure(e: Throwable?) {
        Logger.log("VolcanoCloudControlImpl", "日志上报失败")
    }

    override fun onSuccess(data: HttpData<Any>?) {
        Logger.log("VolcanoCloudControlImpl", "日志上报成功")
    }
}
