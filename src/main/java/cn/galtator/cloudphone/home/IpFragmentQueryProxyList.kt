package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiHolder
import cn.galtator.cloudphone.service.runTasks
import cn.galtator.cloudphone.service.vo.ProxyListReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun queryProxyList(fragment: IpFragment, pageNum: Int, pageSize: Int, isRefresh: Boolean, page: Int) {
    val req = ProxyListReq(pageNum, "", pageSize = pageSize)
    // A null result ends here; onError has already reported the error and stopped both indicators.
    val v = runTasks {
        async { ApiHolder.instance.service.queryProxyList(req) }
        onError {
            if (isRefresh) {
                ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, ProxyFailureType.REFRESH, it.message)
            } else {
                ToastUtils.armdevice_ax(it.message)
            }
            // Both are finished because this path serves refresh and load-more alike.
            fragment.binding.refreshLayout.finishRefresh()
            fragment.binding.refreshLayout.finishLoadMore()
        }
    } ?: return

    // Views and the fragment manager are touched below, so this block runs on the main thread.
    withContext(Dispatchers.Main) {
        if (v.isOk && v.data != null) {
            fragment.applyRecordsFrom(page, v.data!!)
        } else {
            if (isRefresh) {
                ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, ProxyFailureType.REFRESH, v.msg)
            } else {
                armdevice_ai.armdevice_b(this, v.msg)
            }
            fragment.binding.refreshLayout.finishRefresh()
            fragment.binding.refreshLayout.finishLoadMore()
        }
    }
}
