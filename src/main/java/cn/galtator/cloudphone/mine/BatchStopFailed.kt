/*
 * Dismisses the fragment's loading indicator, then toasts the failure message carried by the
 * response.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.batchStopFailed(fragment: AppListFragment, v: BaseResponseV2<Unit>) {
    fragment.dismissLoading()
    toast(v.msg)
}
