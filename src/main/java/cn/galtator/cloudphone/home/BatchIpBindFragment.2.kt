/*
 * Loads pages of proxy records for batch IP binding and passes each successful page to
 * showDataFor. The two query methods run the fetch inside ApiRequest.request, then switch to
 * Dispatchers.Main so the matching handler can update the views. Dynamic and mobile proxies share
 * the DynamicProxyData response type. Every failure path ends both the refresh and the load-more
 * animation on binding.refreshLayout, so the list never stays stuck loading.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiRequest
import cn.galtator.cloudphone.service.ServiceClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindIpVO
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.luck.picture.lib.utils.armdevice_t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchIpBindFragment {
    private suspend fun queryDynamicProxyList(pageSize: Int, pageNum: Int, self: BatchIpBindFragment, currentPage: Int) {
        // A null result returns early, so the handler runs only with a response; the onFailure
        // block has already stopped the refresh layout.
        val result = ApiRequest.request {
            onSuccess { fetchDynamicProxyList(pageSize, pageNum) }
            onFailure { failure ->
                ToastUtils.armdevice_ax(failure.message())
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        } ?: return
        // The handler touches binding views, which must happen on the main thread.
        withContext(Dispatchers.Main) {
            handleDynamicProxyResponse(result, self, currentPage)
        }
    }

    private suspend fun fetchDynamicProxyList(pageSize: Int, pageNum: Int): BaseResponseV2<DynamicProxyData> {
        // This endpoint takes pageNum first, while listMobileProxy takes pageSize first.
        return ServiceClient.cloudPhoneApi.dynamicProxyPage(pageNum, pageSize)
    }

    private fun handleDynamicProxyResponse(result: BaseResponseV2<DynamicProxyData>, self: BatchIpBindFragment, currentPage: Int) {
        // An empty records list still counts as success and reaches showDataFor. Only a not-ok
        // flag or a null list goes to the error branch, and this check is what keeps the !! reads
        // below from throwing.
        if (result.isOk && result.data?.records != null) {
            // Proxy records are converted with the fragment's subtitle; static records use a
            // converter that takes no subtitle.
            val ipVOs = BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(result.data!!.records!!, self.getSubtitle())
            showDataFor(self, currentPage, ipVOs)
        } else {
            ToastUtils.armdevice_ax(result.msg)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private suspend fun queryMobileProxyList(pageSize: Int, pageNum: Int, self: BatchIpBindFragment, currentPage: Int) {
        val result = ApiRequest.request {
            onSuccess { fetchMobileProxyList(pageSize, pageNum) }
            onFailure { failure ->
                ToastUtils.armdevice_ax(failure.message())
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        } ?: return
        withContext(Dispatchers.Main) {
            handleMobileProxyResponse(result, self, currentPage)
        }
    }

    private suspend fun fetchMobileProxyList(pageSize: Int, pageNum: Int): BaseResponseV2<DynamicProxyData> {
        return ServiceClient.cloudPhoneApi.listMobileProxy(pageSize, pageNum)
    }

    // Runs inside the main-dispatcher scope; the scope is the toast receiver.
    private fun CoroutineScope.handleMobileProxyResponse(result: BaseResponseV2<DynamicProxyData>, self: BatchIpBindFragment, currentPage: Int) {
        if (result.isOk && result.data?.records != null) {
            val ipVOs = BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(result.data!!.records!!, self.getSubtitle())
            showDataFor(self, currentPage, ipVOs)
        } else {
            // A null or blank message shows nothing, unlike the dynamic handler, which passes
            // result.msg as it is.
            result.msg?.takeIf { it.isNotBlank() }?.let {
                this.armdevice_b(it)
            }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun handleStaticProxyResponse(result: BaseResponseV2<ProxyListResponse>, self: BatchIpBindFragment, currentPage: Int) {
        if (result.isOk && result.data?.records != null) {
            val ipVOs = BatchBindIpVO.convertRecordsToBatchBindIpVOs(result.data!!.records!!)
            showDataFor(self, currentPage, ipVOs)
        } else {
            // The message is shown only while the fragment still has a context; the layout is
            // stopped either way.
            self.context?.let { armdevice_t.armdevice_d(it, result.msg) }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }
}
