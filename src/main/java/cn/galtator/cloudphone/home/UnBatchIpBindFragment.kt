/*
 * Extension functions and a flow collector that drive a batch proxy-unbind screen. One sends a
 * proxy config request and reports the outcome through a failure sheet or a toast. Another pages
 * through the proxy list and passes converted records to the fragment's list. The collector
 * mirrors each emitted CloudVM list into a preview adapter and a count label. Network calls go
 * through safeApiCall, and UI work switches to the main dispatcher.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiProvider
import cn.galtator.cloudphone.service.safeApiCall
import cn.galtator.cloudphone.service.vo.BatchBindIpVO
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import com.blankj.utilcode.util.ColorUtils
import com.lxj.androidktx.core.armdevice_b
import com.luck.picture.lib.utils.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.ProxyResultUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun UnBatchIpBindFragment.batchPadUnBindConfigProxy(req: PadConfigProxyReq) {
    coroutineScope {
        // If safeApiCall yields null, the function returns at once and skips the main-thread block
        // below.
        val result = safeApiCall {
            onRequest {
                ApiProvider.service().configPadProxy(req)
            }
            onError {
                if (context != null) {
                    ProxyFailureSheet.show(activity?.supportFragmentManager, ProxyFailureType.UNBIND, it.message)
                }
                dismissLoading()
            }
        } ?: return@coroutineScope
        withContext(Dispatchers.Main) {
            dismissLoading()
            // A non-ok result shows the unbind failure sheet with the server message and returns
            // before the refresh, so the list is refreshed only after success.
            if (!result.isOk()) {
                if (context != null) {
                    ProxyFailureSheet.show(activity?.supportFragmentManager, ProxyFailureType.UNBIND, result.msg)
                }
                return@withContext
            }
            if (!result.msg.isNullOrBlank() && context != null) {
                ToastUtils.showToast(context, result.msg)
            }
            ProxyResultUtils.refresh(this@batchPadUnBindConfigProxy)
        }
    }
}

internal class UnBatchVmListCollector(private val fragment: UnBatchIpBindFragment) : FlowCollector<List<CloudVM>> {
    override suspend fun emit(values: List<CloudVM>) {

        // The list is reloaded before the preview adapter is filled on every emission.
        fragment.reloadListFor()

        // At most 8 devices are previewed
        if (values.size > 8) {
            // With 12 VMs, the preview shows the first 8 while the count label below still reports
            // 12.
            fragment.transferAdapter.c0(values.take(8))
        } else {
            fragment.transferAdapter.c0(values)
        }
        // An empty list swaps in the empty text and its own colour instead of a count.
        if (values.isNotEmpty()) {
            fragment.binding.tvTransferCount.text = fragment.getString(R.string.transfer_count,
                    values.size.toString())
            fragment.binding.tvTransferCount.setTextColor(ColorUtils.getColor(R.color.transfer_count_text))
        } else {
            fragment.binding.tvTransferCount.text = fragment.getString(R.string.transfer_empty)
            fragment.binding.tvTransferCount.setTextColor(ColorUtils.getColor(R.color.transfer_empty_text))
        }
    }
}

internal suspend fun UnBatchIpBindFragment.queryDynamicProxyList(pageNumber: Int, pageSize: Int) {
    coroutineScope {
        val dynamicProxyReq = safeApiCall {
            onRequest {
                ApiProvider.service().getProxys(pageNumber, pageSize)
            }
        } ?: run {
            withContext(Dispatchers.Main) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            return@coroutineScope
        }
        withContext(Dispatchers.Main) {
            // On success the early return skips the finish calls below; otherwise any message is
            // shown and both indicators are stopped.
            if (dynamicProxyReq.isOk() && dynamicProxyReq.data?.records != null) {
                updateListFor(pageNumber, BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(dynamicProxyReq.data!!.records!!, subTitle))
                return@withContext
            }
            if (!dynamicProxyReq.msg.isNullOrBlank()) {
                this.armdevice_b(dynamicProxyReq.msg)
            }

            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }
}
