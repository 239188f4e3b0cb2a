/*
 * Reports a failed elf entry check. It always logs the result, but shows a toast only while the
 * fragment is added and resumed, choosing between an auth message and a generic one.
 */
package cn.galtator.cloudphone.home

import android.util.Log
import cn.galtator.cloudphone.player.PlayerCheckResult
import cn.galtator.cloudphone.player.describeFailure
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

internal fun showElfEntryError(
    fragment: HomeFragment,
    vm : CloudVM,
    result: PlayerCheckResult
) {
    Log.w("VMOS-CloudEntry", result.describe(vm.padCode))
    if (!fragment.isAdded || !fragment.isResumed) return
    val auth = listOf(1000, 2017, 401, 403)
    val httpAuth = listOf(401, 403)
    // 401 and 403 count as auth failures whether they come as the result code or as the HTTP
    // status.
    val isAuth = auth.contains(result.code) || httpAuth.contains(result.httpStatus)
    if (isAuth) {
        ToastUtils.showShort(fragment.requireContext().describeFailure(result.toFailure()))
    } else {
        // The suffix prefers the code, then "HTTP <status>", then errMsg. For example, a null code
        // with status 500 gives "HTTP 500".
        val suffix = result.code?.toString() ?: result.httpStatus?.let { "HTTP $it" } ?: result.errMsg
        ToastUtils.showShort(fragment.getString(R.string.nb, suffix))
    }
}
