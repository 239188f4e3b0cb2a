/*
 * Fetches one page of the proxy list from the API and passes a non-null result, with the mode, to
 * updateProxyList on the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.ApiScope
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UnBatchIpBindFragment.queryStaticProxyList(
    pageNum: Int,
    pageSize: Int,
    mode: Int,
) {
    val req = ProxyListReq(pageNum, "", pageSize = pageSize)
    val value = ApiScope.request<BaseResponseV2<ProxyListResponse>> {
        fetch { ApiClient.getApi().queryProxyList(req) }
        // Shows message() as a toast only while the fragment has a context, then stops loading and
        // refreshes the list.
        handle {
            context?.let {
                ToastUtils.showToast(it, message())
            }
            binding.listView.hideLoading()
            binding.listView.refreshList()
        }
    }
    // A null result ends the function without updating the list.
    val v = value ?: return
    withContext(Dispatchers.Main) {
        updateProxyList(v, fragment = this@queryStaticProxyList, mode)
    }
}
