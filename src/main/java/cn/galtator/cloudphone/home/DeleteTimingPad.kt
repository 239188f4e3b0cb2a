/*
 * Calls timingPadDel for one pad code, then on the main dispatcher closes the dialog only if the
 * response is ok and toasts its message.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MonthlyBottomDialog.deleteTimingPad(padCode: String) {
    val resp =
        RequestHelper.request {
            timingPadDel(
                TimingPadOnOrOffReq(
                    listOf(padCode)
                )
            )
        }

    withContext(Dispatchers.Main) {
        resp.takeIf { it.isOk() }?.let {
            dismiss()
        }
        // The message is shown whether or not the request succeeded, so failures are reported too.
        ToastUtils.showToast(context, resp.msg)
    }
}
