/*
 * Helper classes for a batch IP binding screen. Each call class wraps a single cloud API request:
 * one fetches a proxy page and three send batch proxy configuration. Each runner class applies a
 * response to the fragment. DynamicProxyLoader turns a proxy page into view items for a page
 * number or reports failure. TransferListCollector redraws the device list and its count on every
 * emission. ShowBatchResult and BatchConfigError end a batch request by dismissing loading, then
 * finishing or showing a failure sheet.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.ApiProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindIpVO
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.DynamicProxyData

import com.blankj.utilcode.util.ColorUtils
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.androidktx.core.armdevice_ai
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.ResultFinisher

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * The start and end values are passed unchanged to getProxys as the page bounds.
 */
private class DynamicProxyCall(private val start: Int, private val end: Int) {
    suspend fun call() = ApiProvider.cloudApi().getProxys(start, end)
}

private class DynamicProxyLoader(
    private val response: BaseResponseV2<DynamicProxyData>,
    private val fragment: BatchIpBindFragment,
    private val pageNum: Int,
    private val scope: CoroutineScope
) {
    fun run() {
        val records = response.data
        // The `!!` below depends on this null check, since a property read on records is not
        // smart-cast.
        if (response.isOk() && records?.records != null) {
            fragment.showDataFor(
                pageNum,
                BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(records.records!!, fragment.getSubtitle())
            )
        } else {
            // A blank or null message is skipped so that no empty notice appears.
            if (!response.msg.isNullOrBlank()) armdevice_ai.armdevice_b(scope, response.msg.toString())
            // Both indicators are stopped because the loader does not know whether a refresh or a
            // load-more started the request.
            fragment.binding.refreshLayout.finishRefresh()
            fragment.binding.refreshLayout.finishLoadMore()
        }
    }
}

private class TransferListCollector(private val fragment: BatchIpBindFragment) : FlowCollector<List<CloudVM>> {
    override suspend fun emit(value: List<CloudVM>) {
        fragment.refreshState()
        // Only the first 8 devices are shown in the transfer list
        if (value.size > 8) fragment.transferAdapter.c0(value.take(8))
        else fragment.transferAdapter.c0(value)
        // The label uses the full size, not the capped one, so 12 devices show 8 rows with a count
        // of 12.
        if (value.isEmpty()) {
            fragment.binding.tvTransferCount.text = fragment.getString(R.string.transfer_empty)
            fragment.binding.tvTransferCount.setTextColor(ColorUtils.getColor(R.color.transfer_empty_text))
        } else {
            fragment.binding.tvTransferCount.text = fragment.getString(R.string.transfer_count, value.size.toString())
            fragment.binding.tvTransferCount.setTextColor(ColorUtils.getColor(R.color.transfer_count_text))
        }
    }
}

private class BatchConfigProxyCall(private val request: BatchBindingStaticIpRequest) {
    suspend fun call() = ApiProvider.cloudApi().batchConfigPadProxy(request)
}

private class BatchConfigMobileCall(private val request: BatchBindingStaticIpRequest) {
    suspend fun call() = ApiProvider.cloudApi().batchPadConfigProxyMobile(request)
}

private class BatchConfigCall(private val request: BatchBindingStaticIpRequest) {
    suspend fun call() = ApiProvider.cloudApi().batchPadConfigProxy(request)
}

private class ShowBatchResult(private val fragment: BatchIpBindFragment, private val response: BaseResponseV2<Unit>) {
    fun run() {
        fragment.dismissLoading()
        if (response.isOk()) {
            // The toast appears only when the message is non-blank and the fragment still has a
            // context.
            if (!response.msg.isNullOrBlank() && fragment.context != null) ToastUtils.showToast(fragment.context, response.msg)
            ResultFinisher.finish(fragment)
        } else if (fragment.context != null) {
            // Loading was already dismissed above, so the failure sheet shows without a spinner
            // behind it.
            ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, DeviceAction.BIND, response.msg)
        }
    }
}

private class BatchConfigError(private val fragment: BatchIpBindFragment, private val value: ApiCall.Result) {
    fun run() {
        if (fragment.context != null) {
            ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, DeviceAction.BIND, value.message())
        }
        // This runs whether or not a context exists, so the loading state never stays up after an
        // error.
        fragment.dismissLoading()
    }
}
