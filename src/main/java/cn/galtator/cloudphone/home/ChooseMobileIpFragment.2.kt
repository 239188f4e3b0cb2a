/*
 * Loads a page of proxy entries in a lifecycle-bound coroutine and handles the outcomes of proxy
 * removal and proxy set requests. queryProxyList runs executeRequest with the handlers that
 * configureRequest registers. Only a non-null result is passed, with refreshType, to
 * showQueryResult on the main dispatcher. The remove and set handlers close the loading indicator
 * first, then pop back on success or pass the response message to armdevice_b.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.RequestScope
import cn.galtator.cloudphone.service.RequestState.ProxyListState
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.executeRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.utils.popBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseMobileIpFragment {

    private fun queryProxyList(
        type: Int,
        pageIndex: Int,
        refreshType: Int,
    ) {
        lifecycleScope.launch {
            // A null result ends the coroutine here, so showQueryResult never receives null.
            val result = executeRequest { configureRequest(type, pageIndex) } ?: return@launch
            withContext(Dispatchers.Main) {
                showQueryResult(result, refreshType)
            }
        }
    }

    private fun RequestScope.configureRequest(
        type: Int,
        pageIndex: Int,
    ) {
        onRequest {
            queryProxyRequest(type, pageIndex)
        }
        onResult {
            ToastUtils.armdevice_ax(it.message())
            mBinding.mSmartRefreshLayout.armdevice_t()
            mBinding.mSmartRefreshLayout.armdevice_aw()
        }
    }

    /**
     * Removal is sent through padConfigProxy with the given request.
     */
    private suspend fun removeIpRequest(req: PadRemoveProxyReq) = ServiceProvider.get().padConfigProxy(req)

    private suspend fun removeIpResult(
        it: ProxyListState,
    ) {
        withContext(Dispatchers.Main) {
            ToastUtils.armdevice_ax(it.message())
            dismissLoading()
        }
    }

    private suspend fun CoroutineScope.handleRemoveResult(
        it: BaseResponseV2<Unit>,
    ) {
        // Loading is dismissed before the check, so it closes on both success and failure.
        dismissLoading()
        if (it.isOk()) {
            popBack()
        } else {
            armdevice_b(it.getMsg())
        }
    }

    private suspend fun CoroutineScope.handleSetResult(
        it: BaseResponseV2<Unit>,
    ) {
        // Same flow as handleRemoveResult, applied to set responses.
        dismissLoading()
        if (it.isOk()) {
            popBack()
        } else {
            armdevice_b(it.getMsg())
        }
    }


}
