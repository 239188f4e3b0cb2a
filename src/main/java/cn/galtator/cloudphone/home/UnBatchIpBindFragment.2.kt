/*
 * Loads pages of dynamic and mobile proxies through the service locator's request wrapper. On the
 * main thread, it then either passes converted records to the fragment's list at a given position
 * or ends the refresh and load-more states. The load functions run the network call and stop the
 * refresh layout on failure. A null result returns before any UI work. Each result handler calls
 * updateListFor only after checking isOk, data and records.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.request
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

class UnBatchIpBindFragment : Fragment() {

    /**
     * Fetches one page of dynamic proxies; pageNum and pageSize go straight to dynamicProxyPage,
     * and position selects which fragment list receives the rows.
     */
    private suspend fun CoroutineScope.loadDynamicProxyPage(pageNum: Int, pageSize: Int, fragment: UnBatchIpBindFragment, position: Int) {
        val v = request {
            execute {
                ServiceLocator.get().dynamicProxyPage(
                    pageNum, pageSize
                )
            }
            // Both finishRefresh and finishLoadMore are called, so the spinner stops whether a
            // pull-to-refresh or a load-more started this request.
            onFailure {
                ToastUtils.armdevice_ax(it.message())
                fragment.getBinding().refreshLayout.finishRefresh()
                fragment.getBinding().refreshLayout.finishLoadMore()
            }
        } ?: return
        // The handler touches the fragment's views, so it runs on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            handleDynamicProxyResult(v, fragment, position)
        }
    }

    /**
     * Follows the same flow as loadDynamicProxyPage, but calls listMobileProxy and hands the
     * result to showMobileProxyResult.
     */
    private suspend fun CoroutineScope.loadMobileProxyPage(pageNum: Int, pageSize: Int, fragment: UnBatchIpBindFragment, position: Int) {
        val v = request {
            execute { ServiceLocator.get().listMobileProxy(pageNum, pageSize) }
            onFailure {
                ToastUtils.armdevice_ax(it.message())
                fragment.getBinding().refreshLayout.finishRefresh()
                fragment.getBinding().refreshLayout.finishLoadMore()
            }
        } ?: return
        withContext(Dispatchers.Main) {
            showMobileProxyResult(v, fragment, position)
        }
    }

    /**
     * Records are converted only when the response is ok and both data and records are non-null;
     * fragment.subtitle is passed to the converter along with the records.
     */
    private fun CoroutineScope.handleDynamicProxyResult(v: BaseResponseV2<DynamicProxyData>, fragment: UnBatchIpBindFragment, position: Int) {
        if (v.isOk() && v.data != null && v.data.records != null) {
            fragment.updateListFor(
                position,
                BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(v.data.records, fragment.subtitle)
            )
        } else {
            if (!v.msg.isNullOrBlank()) {
                this.armdevice_b(v.msg)
            }
            // Any rejected or empty response stops both refresh states here, so the layout does
            // not keep waiting.
            fragment.getBinding().refreshLayout.finishRefresh()
            fragment.getBinding().refreshLayout.finishLoadMore()
        }
    }

    /**
     * Handles ProxyListResponse pages; unlike the other handlers, its conversion takes no
     * subtitle.
     */
    private fun CoroutineScope.showStaticProxyResult(v: BaseResponseV2<ProxyListResponse>, fragment: UnBatchIpBindFragment, position: Int) {
        if (v.isOk() && v.data != null && v.data.records != null) {
            fragment.updateListFor(
                position,
                BatchBindIpVO.convertRecordsToBatchBindIpVOs(v.data.records)
            )
        } else {
            // getContext returns null once the fragment is detached, and in that case no message
            // is shown.
            if (fragment.getContext() != null) {
                armdevice_t.armdevice_d(fragment.getContext(), v.msg)
            }
            fragment.getBinding().refreshLayout.finishRefresh()
            fragment.getBinding().refreshLayout.finishLoadMore()
        }
    }

    /**
     * Applies the same checks and conversion as handleDynamicProxyResult, for the mobile proxy
     * list.
     */
    private fun CoroutineScope.showMobileProxyResult(v: BaseResponseV2<DynamicProxyData>, fragment: UnBatchIpBindFragment, position: Int) {
        if (v.isOk() && v.data != null && v.data.records != null) {
            fragment.updateListFor(
                position,
                BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(v.data.records, fragment.subtitle)
            )
        } else {
            if (!v.msg.isNullOrBlank()) {
                this.armdevice_b(v.msg)
            }
            fragment.getBinding().refreshLayout.finishRefresh()
            fragment.getBinding().refreshLayout.finishLoadMore()
        }
    }
}
