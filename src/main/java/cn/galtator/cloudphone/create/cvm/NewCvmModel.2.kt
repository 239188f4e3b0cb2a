package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.OrderListData
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * These wrappers return the raw response and leave error handling to the caller.
 */
private suspend fun ApiService.fetchProOrderInfoResp(): BaseResponseV2<OrderListData> {
    return getProOrderInfo()
}

private suspend fun fetchCloudGoodListResp(): BaseResponseV2<CloudGoodListResp> {
    return ApiManager.service().getCloudGoodListCustom()
}

private suspend fun fetchAndroidVersionsResp(): BaseResponseV2<List<AndroidVersion>> {
    return ApiManager.service().getAndroidVersion2()
}

/**
 * The full error goes to the log, while the user sees only its message.
 */
private fun reportLoadError(error: ApiResult.ApiError) {
    Log.e("NewCvmModel", error.toString())
    ToastUtils.armdevice_ax(error.message)
}
