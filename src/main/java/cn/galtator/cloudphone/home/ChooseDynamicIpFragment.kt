package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.utils.ProxyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChooseDynamicIpFragment {
    private suspend fun queryProxyList(page: Int, pageSize: Int, fragment: ChooseDynamicIpFragment, loadType: Int) {
        // A null result ends the call here, so the list handler runs only with a response.
        val response = RequestHelper.execute {
            request { CloudPhoneApi.get().queryProxyList(page, pageSize) }
            // On failure show the error and stop the refresh indicators
            onResult { error ->
                ToastUtils.armdevice_ax(error.message)
                fragment.binding.refreshLayout.armdevice_t()
                fragment.binding.refreshLayout.armdevice_aw()
            }
        } ?: return
        // The result updates the fragment's views, so it is handled on the main thread.
        withContext(Dispatchers.Main) {
            handleProxyListResult(response, fragment, loadType)
        }
    }

    private suspend fun removeIp(padCode:String, fragment: ChooseDynamicIpFragment) {
        // The request carries a list holding just this one pad code.
        val req = PadRemoveProxyReq(listOf(padCode))
        val res = RequestHelper.execute {
            request { CloudPhoneApi.get().padConfigProxy(req) }
            onResult { error ->
                withContext(Dispatchers.Main) {
                    ToastUtils.armdevice_ax(error.message)
                    fragment.dismissLoading()
                }
            }
        } ?: return
        withContext(Dispatchers.Main) {
            // The loading indicator is dismissed before the outcome check, so it closes on success
            // and on a rejected response alike.
            fragment.dismissLoading()
            // Only an OK response refreshes; otherwise the server's message is shown.
            if (res.isOk()) {
                ProxyUtils.refresh(fragment)
            } else {
                armdevice_b(res.msg)
            }
        }
    }

    private suspend fun setIp(response: BaseResponseV2<Unit>, fragment: ChooseDynamicIpFragment) {
        withContext(Dispatchers.Main) {
            fragment.dismissLoading()
            if (response.isOk()) {
                ProxyUtils.refresh(fragment)
            } else {
                armdevice_b(response.msg)
            }
        }
    }
}
