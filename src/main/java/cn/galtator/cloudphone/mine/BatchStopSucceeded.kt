/*
 * Dismisses the fragment's loading indicator, then toasts the fixed string N7 from the fragment's
 * resources.
 */
package cn.galtator.cloudphone.mine

import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.batchStopSucceeded(fragment: AppListFragment) {
    fragment.dismissLoading()
    toast(fragment.resources.getString(R.string.N7))
}
