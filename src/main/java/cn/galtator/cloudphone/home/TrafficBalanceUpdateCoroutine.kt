/*
 * Applies the traffic data only when the response is ok and carries data. Otherwise it passes the
 * message to armdevice_t.armdevice_d and switches the state layout from loading to error.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TrafficData
import com.luck.picture.lib.utils.armdevice_t

internal suspend fun DynamicIpFragment.trafficBalanceUpdateCoroutine(response: BaseResponseV2<TrafficData>) {
    val data = response.data
    if (response.isOk && data != null) {
        applyTrafficData(data)
    } else {
        if (context != null) {
            armdevice_t.armdevice_d(context, response.msg)
        }
        binding.stateLayout.hideLoading()
        binding.stateLayout.showError()
    }
}
