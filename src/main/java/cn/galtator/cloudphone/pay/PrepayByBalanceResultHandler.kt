/*
 * Handles an ApiResult from a payment call: an Error with code 1016 also posts a refresh event,
 * then every result is logged and its message shown through ToastUtils.armdevice_ax.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.RequestExecutor.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.britenia.ability.foundation.message.eventbus.Event
import com.britenia.ability.foundation.message.eventbus.EventBus

class PrepayByBalanceResultHandler : suspend (ApiResult) -> Unit {
    override suspend operator fun invoke(result: ApiResult) {
        if (result is ApiResult.Error && result.code == 1016) {
            EventBus.getDefault().dispatcher().post(Event("REFRESH_CVM_ACTIVITY_DATA"))
        }
        Log.e("PayManager", result.toString())
        ToastUtils.armdevice_ax(result.message)
    }
}
