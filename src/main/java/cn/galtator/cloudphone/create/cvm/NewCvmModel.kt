package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.create.request.CreateCvmRequest
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.ApiEvents
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.TimingDeviceModel
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

class NewCvmModel {

    /**
     * Every event is logged at error level before its message goes to ToastUtils.armdevice_ax.
     */
    private fun logEvent(event: ApiEvents.Event) {
        Log.e("NewCvmModel", event.toString())
        ToastUtils.armdevice_ax(event.message)
    }

    private suspend fun fetchCloudGoodList(goodsId: String, page: Int): BaseResponseV2<CloudGoodListResp> {
        return ApiClient.service.getCloudGoodList(goodsId, page)
    }

    private suspend fun fetchTimingDeviceModels(page: Int): BaseResponseV2<List<TimingDeviceModel>> {
        return ApiClient.service.getTimingDeviceModels(page)
    }

    /**
     * goodsId arrives as an Int but the request stores its string form, for example 12 becomes
     * "12"; a null duration is passed through unchanged.
     */
    private suspend fun requestCreateCvm(
        service: ApiService,
        goodsId: Int,
        cpu: Int,
        memory: Int,
        duration: Long?,
        period: Int
    ): BaseResponseV2<Unit> {
        // The fourth and sixth constructor parameters keep their defaults
        val request = CreateCvmRequest(
            goodsId.toString(),
            cpu,
            memory,
            duration = duration,
            period = period
        )
        // Sends through the service passed in by the caller, not ApiClient.service like the fetch
        // helpers, so the caller chooses the client.
        return service.createCvm(request)
    }
}
