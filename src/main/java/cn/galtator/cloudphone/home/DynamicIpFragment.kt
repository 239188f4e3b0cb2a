package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RetrofitClient
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicIpFragment {

    private suspend fun batchPadConfigProxy(request: BatchBindingStaticIpRequest, mContext: DynamicIpFragment) {
        val v = requestApi<Unit> {
            onRequest { RetrofitClient.api.batchConfigPadProxy(request) }
            onError { error ->
                if (mContext.context != null) {
                    ToastUtils.showToast(mContext.context, error.message)
                }
                mContext.dismissLoading()
            }
        }
        // With a null result, only the onError handling above applies.
        if (v != null) {
            withContext(Dispatchers.Main) {
                mContext.dismissLoading()
                if (v.isOk) {
                    // On success a toast appears only when the message is not blank.
                    if (!v.msg.isNullOrBlank()) {
                        if (mContext.context != null) {
                            ToastUtils.showToast(mContext.context, v.msg)
                        }
                    }
                } else {
                    if (mContext.context != null) {
                        ToastUtils.showToast(mContext.context, v.msg)
                    }
                }
            }
        }
    }


    private suspend fun delProxy(mContext: DynamicIpFragment, id: Int) {
        mContext.let {
            // On a null result the method returns here, so only the onError handling applies and
            // it dismisses the loading indicator.
            val v = requestApi<Unit> {
                onRequest { RetrofitClient.api.delProxyByIds(DelDynamicIp(listOf(id))) }
                onError {
                    withContext(Dispatchers.Main) {
                        mContext.dismissLoading()
                    }
                }
            } ?: return
            withContext(Dispatchers.Main) {
                mContext.dismissLoading()
                if (v.isOk) {
                    mContext.adapter?.let {
                        // Only the first row with this id is removed, so the list updates without
                        // a reload. A null adapter or no matching row leaves the list unchanged.
                        it.data.firstOrNull { item -> item.id == id }?.let { record -> it.remove(record) }
                    }
                    toast(mContext.resources.getString(R.string.proxy_delete_success))
                } else {
                    toast(v.msg)
                }
            }
        }
    }

}
