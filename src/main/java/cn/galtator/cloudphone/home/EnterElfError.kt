/*
 * Logs a failed entry into a cloud VM, then toasts only while the fragment is added and resumed.
 * Codes 1000, 2017, 401 and 403, or HTTP status 401 or 403, get the formatter's message. Any other
 * failure gets a string resource carrying the raw code.
 */
package cn.galtator.cloudphone.home

import android.util.Log
import cn.galtator.cloudphone.player.PlayErrorFormatter
import cn.galtator.cloudphone.player.PlayResult
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

private fun HomeFragment.showEnterElfError(vm: CloudVM, result: PlayResult) {
    Log.w("VMOS-CloudEntry", result.describe(vm.padCode))
    // The warning above is logged even when no toast can be shown.
    if (!isAdded || !isResumed) return
    val isExpiredCode = result.code in listOf(1000, 2017, 401, 403) || result.httpStatus in listOf(401, 403)
    if (isExpiredCode) {
        ToastUtils.armdevice_at(PlayErrorFormatter.format(requireContext(), result))
    } else {
        // Falls back from the code to "HTTP <status>" to the message, so a null code with status
        // 500 gives "HTTP 500".
        val codeLabel = result.code?.toString()
            ?: result.httpStatus?.let { "HTTP $it" }
            ?: result.message
        ToastUtils.armdevice_at(getString(R.string.mb, codeLabel))
    }
}
