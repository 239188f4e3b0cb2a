/*
 * Deletes a dynamic proxy and loads pages of proxies through the API service, then applies each
 * response to the UI on the main thread. deleteProxy toasts errors and dismisses loading itself,
 * then passes any returned response to showDelProxyResult. A failed list response shows the server
 * message, while a good one goes to applyRecordsTo.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RetrofitManager
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChooseMobileIpFragment : BaseFragment<FragmentChooseNetworkBinding>() {

    /**
     * The id is wrapped in a one-element list, so a null id is sent as a list holding null.
     */
    private suspend fun requestDelete(id: Int?): BaseResponseV2<Unit> =
        RetrofitManager.apiService().deleteDynamicIp(
            DelDynamicIp(listOf(id))
        )

    // Deletes the given proxy; errors are toasted, a null result ends the task silently
    private suspend fun deleteProxy(id: Int?) {
        val result = apiRequest<BaseResponseV2<Unit>> {
            request { requestDelete(id) }
            onError { error ->
                ToastUtils.armdevice_ax(error.message)
                withContext(Dispatchers.Main) { dismissLoading() }
            }
        } ?: return
        // Dismissing loading and removing from the adapter touch views, so this switches to Main
        // first.
        withContext(Dispatchers.Main) { showDelProxyResult(result) }
    }

    private fun CoroutineScope.showDelProxyResult(response: BaseResponseV2<Unit>) {
        dismissLoading()
        // Removal uses selectedRecord, not the id passed to deleteProxy, so selectedRecord must
        // still point at the deleted row.
        if (response.isOk() && selectedRecord != null) {
            adapter?.remove(selectedRecord!!)
            toast(getResources().getString(R.string.delete_success))
        } else {
            toast(response.msg)
        }
    }

    private suspend fun requestProxyList(page: Int, pageSize: Int): BaseResponseV2<DynamicProxyData> =
        RetrofitManager.apiService().queryDynamicProxyList(page, pageSize)

    private fun CoroutineScope.applyProxyListResult(
        response: BaseResponseV2<DynamicProxyData>,
        page: Int,
    ) {
        if (response.isOk() && response.data != null) applyRecordsTo(page, response.data!!)
        else {
            toast(response.msg)
            // Both calls are made, so whichever indicator the request started, refresh or
            // load-more, is stopped.
            bindingFor.refreshLayout.finishRefresh()
            bindingFor.refreshLayout.finishLoadMore()
        }
    }
}
