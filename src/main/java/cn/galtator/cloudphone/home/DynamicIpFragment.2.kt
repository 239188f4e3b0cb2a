package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.ResultHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DynamicIpFragment {

	private suspend fun loadProxyList(page: Int, pageSize: Int, fromRefresh: Boolean, pageIndex: Int) {
		// A null result stops the load here, so the onFailure block has to stop both refresh
		// indicators itself.
		val result = ResultHelper.await<BaseResponseV2<DynamicProxyData>> {
			request {
				ApiManager.getService().getProxys(page, pageSize)
			}
			onFailure {
				// A failed refresh shows the failure sheet; a failed page load only shows a toast.
				if (fromRefresh) {
					ProxyFailureSheet.show(
						activity?.supportFragmentManager,
						ProxyFailureType.REFRESH,
						it.message(),
					)
				} else {
					ToastUtils.armdevice_ax(it.message())
				}
				binding.refreshLayout.finishRefresh()
				binding.refreshLayout.finishLoadMore()
			}
		} ?: return
		withContext(Dispatchers.Main) {
			// A successful response with null records is handled like a failure, so applyProxyData
			// never receives null records.
			if (result.isOk && result.data?.records != null) {
				applyProxyData(pageIndex, result.data)
			} else {
				if (fromRefresh) {
					ProxyFailureSheet.show(
						activity?.supportFragmentManager,
						ProxyFailureType.REFRESH,
						result.msg,
					)
				} else {
					result.msg?.let { message ->
						if (message.isNotBlank()) {
							armdevice_ai.armdevice_b(this, message)
						}
					}
				}
				binding.refreshLayout.finishRefresh()
				binding.refreshLayout.finishLoadMore()
			}
		}
	}
}
