/*
 * Suspending extensions on BallTab1Fragment: loadAdbResp awaits an ADB lookup, may then call
 * requestAdb, and applies the result to the binding; requestDeviceInfoActual forwards to the
 * ViewModel.
 */
package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAdbResp
import kotlinx.coroutines.Deferred

/** 协程作用域内加载 ADB 信息并更新 UI。*/
suspend fun BallTab1Fragment.loadAdbResp(
    adbDeferred: Deferred<BaseResponseV2<GetAdbResp>?>,
    device: DeviceItem,
    shouldRequestAdb: Boolean
) {
    val adbInfoVo = adbDeferred.await()
    if (!isTargetActive(device) || !mBinding.rowOne.isShown) return
    // A null or failed response becomes null, and null is still passed to applyAdbResp.
    val adbResp = if (adbInfoVo != null && adbInfoVo.isOk()) {
        // When shouldRequestAdb is false, only data with enable == true is kept; otherwise the
        // result of requestAdb is used.
        if (!shouldRequestAdb) adbInfoVo.data?.takeIf { it.enable == true } else {
            obtainViewModel().requestAdb(device)
        }
    } else null
    // This is checked again after requestAdb so that a result for a device that is no longer
    // active, or for a hidden row, is dropped.
    if (!isTargetActive(device) || !mBinding.rowOne.isShown) return
    applyAdbResp(adbResp)
    mBinding.toggleThree.isEnabled = true
}

/** 挂起调用 ViewModel 的请求并返回其结果。*/
suspend fun BallTab1Fragment.requestDeviceInfoActual(device: DeviceItem): DeviceResult {
    return obtainViewModel().requestDeviceInfo(device)
}
