/*
 * Loads one page of a user's proxy list on the IO dispatcher and passes the response, plus mode,
 * to showStaticProxyList on the main thread; on failure it toasts the error and returns the
 * loading layout to its content view.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatchIpBindFragment : Fragment() {

    private fun queryStaticProxyList(pageNum: Int, userId: Int, mode: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Only the page number and user id are set; every other filter is left empty or null.
            val queryPadListReq = ProxyListReq(pageNum, "", null, null, null, null, userId)
            val baseResponse = RequestHelper.execute<BaseResponseV2<ProxyListResponse>> {
                request {
                    ApiClient.apiService.queryProxyList(queryPadListReq)
                }
                onFailure {
                    // The toast is skipped once the fragment has no context.
                    if (context != null) ToastUtils.showToast(
                        context,
                        it.message
                    )
                    binding.loadingLayout.dismissLoading()
                    binding.loadingLayout.showContent()
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                showStaticProxyList(baseResponse, this@BatchIpBindFragment, mode)
            }
        }
    }
}
