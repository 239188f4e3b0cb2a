/*
 * Looks up the order behind a PayInfo and shows its prompt text to the user, if the prompt has
 * any.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.pay.PayInfo
import cn.galtator.cloudphone.service.ServiceCall
import com.blankj.utilcode.util.ToastUtils

/**
 * 拉取订单信息，若其中的提示语非空白则以 Toast 显示。
 */
internal suspend fun showOrderToast(payInfo: PayInfo) {
    val orderInfo = ServiceCall.request { fetchOrderInfo(payInfo) }
    // A missing response, a null prompt or a whitespace-only prompt shows nothing.
    orderInfo.data?.toastPrompt?.takeIf { it.isNotBlank() }?.let { toast -> ToastUtils.armdevice_ax(toast) }
}
