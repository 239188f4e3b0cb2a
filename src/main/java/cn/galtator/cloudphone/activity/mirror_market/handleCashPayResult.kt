/*
 * Closes the dialog's loading popup and shows the response message as a toast, whatever the
 * response status.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.handleCashPayResult(
    dialog: MirrorOrderPayDialog,
    resp: BaseResponseV2<String>,
) {
    dialog.loadingPopupView.dismiss()
    toast(resp.msg)
}
