package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import cn.galtator.cloudphone.service.vo.ProxyListReq

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.utils.refreshAfterRemove

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseIpFragment {

    private fun queryProxyList(pageNum: Int, pageSize: Int, position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val req = ProxyListReq(
                pageNo = pageNum,
                "",
                pageSize = pageSize,
            )
            val result = ApiResult.request {
                block {
                    ApiManager.cloudPhoneApi().queryProxyList(req)
                }
                onError {
                    ToastUtils.armdevice_ax(it.message())
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
            // Nothing below runs for a null result, so any UI reset for that case has to come from
            // onError.
            if (result == null) {
                return@launch
            }
            // The coroutine runs on IO, so the list hand-off and refresh-layout calls switch to
            // Main.
            withContext(Dispatchers.Main) {
                // Both an ok status and non-null data are required before the list is delivered.
                // Any other reply ends refresh and load-more alike, so the caller's paging never
                // stays stuck.
                if (result.isOk() && result.data != null) {
                    deliverProxyList(position, result.data!!)
                } else {
                    armdevice_b(result.msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun removeIp(req: PadRemoveProxyReq) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = ApiResult.request {
                block {
                    ApiManager.cloudPhoneApi()
                        .padConfigProxy(req)
                }
                onError {
                    withContext(Dispatchers.Main) {
                        ToastUtils.armdevice_ax(it.message())
                        dismissLoading()
                    }
                }
            }
            if (result == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Loading is dismissed before the branch, so it closes on success and failure
                // alike.
                dismissLoading()
                if (result.isOk()) {
                    refreshAfterRemove(this@ChooseIpFragment)
                } else {
                    armdevice_b(result.msg)
                }
            }
        }
    }
}
