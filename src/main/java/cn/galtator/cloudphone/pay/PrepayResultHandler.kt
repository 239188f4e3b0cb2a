/*
 * Handles a failed prepay request in three steps: it posts REFRESH_CVM_ACTIVITY_DATA only for a
 * ServerError coded 1016, logs the whole failure under tag PayManager, then hands its message to
 * ToastUtils.armdevice_ax.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiRequest
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent

fun handlePrepayResult(result: ApiRequest.Failure) {
    // Error code 1016 asks the activity data to be reloaded
    if (result is ApiRequest.Failure.ServerError && result.code == 1016) {
        EventBusManager.getInstance().getBus()
            .post(MessageEvent("REFRESH_CVM_ACTIVITY_DATA"))
    }
    Log.e("PayManager", result.toString())
    ToastUtils.armdevice_ax(result.message)
}
