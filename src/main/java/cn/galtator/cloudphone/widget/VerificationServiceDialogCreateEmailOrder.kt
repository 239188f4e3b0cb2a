/*
 * Submits an email service order for the dialog's provider and reports the outcome on the main
 * thread. A successful response opens the email service list, and a failed one shows a toast. The
 * loading indicator is hidden on every path, including errors and cancellation.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.activity.EmailServiceListActivity
import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.EmailServiceOrderRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun VerificationServiceDialog.createEmailOrder(request: EmailServiceOrderRequest) {
    try {
        val res = ApiHelper.request(false) {
            createEmailOrder(request, provider, null)
        }
        withContext(Dispatchers.Main) {
            hideLoading()
            if (res.isOk()) {
                EmailServiceListActivity.start(activity)
            } else {
                // Fall back to the generic message when the server sends a blank one
                ToastUtils.showShort(res.msg.takeUnless { it.isBlank() } ?: resources.getString(R.string.C5))
            }
        }
    } catch (e: Exception) {
        // NonCancellable lets this block run even after the coroutine was cancelled, so the
        // loading indicator is still hidden. The cancellation is rethrown afterwards so it keeps
        // propagating.
        withContext(Dispatchers.Main + NonCancellable) {
            hideLoading()
            if (e !is CancellationException) ToastUtils.showShort(e.message.toString())
        }
        if (e is CancellationException) throw e
    }
}
