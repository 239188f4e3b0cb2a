/*
 * Runs once the renew-pay request has returned: it hides the dialog's loading popup, then toasts
 * the response message through the supplied scope.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope

/**
 * [IpBuyDialog.goRenewPay] 中的协程体：隐藏加载框并提示返回的消息。
 */
internal class IpBuyDialogGoRenewPayJob(
    private val dialog: IpBuyDialog,
    private val response: BaseResponseV2<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.loadingPopup.hide()
        scope.toast(response.msg)
    }
}
