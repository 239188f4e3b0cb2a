/*
 * Buys a dynamic proxy with wallet funds from the dialog's pending order, then shows a success
 * dialog or an order failure sheet on the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MobileIpBuyDialog.walletPay() {
    val buyDynamicProxyDto = mOrder ?: return
    // Clears the nested order field on the DTO before it is sent.
    buyDynamicProxyDto.order = null
    val result = RequestHelper.request<BaseResponseV2<String>> {
        success {
            ServiceProvider.getCloudApi().buyDynamicProxy(buyDynamicProxyDto)
        }
        failure {
            ProxyFailureSheet.show(
                activity?.supportFragmentManager,
                ProxyFailureType.ORDER,
                it.message
            )
            withContext(Dispatchers.Main) {
                loadingPopup.dismiss()
            }
        }
    } ?: return

    withContext(Dispatchers.Main) {
        // A non-null response can still be rejected; isOk chooses between the success dialog and a
        // failure sheet showing the response's msg.
        if (result.isOk()) {
            loadingPopup.dismiss()
            MessageAlertDialog(requireContext()).apply {
                setTitle(resources.getString(R.string.ch))
                setMessage(resources.getString(R.string.m1) + "!")
                setPositiveButton(
                    resources.getString(R.string.z1)
                ) { dialog, _ ->
                    dialog.dismiss()
                    activity?.finish()
                }
                setNegativeButton(
                    resources.getString(R.string.G6)
                ) { dialog, _ ->
                    dialog.dismiss()
                    activity?.finish()
                }
                // Both buttons close the dialog and finish the host activity, and it cannot be
                // cancelled.
                setCancelable(false)
                show()
            }
        } else {
            loadingPopup.dismiss()
            ProxyFailureSheet.show(
                activity?.supportFragmentManager,
                ProxyFailureType.ORDER,
                result.msg
            )
        }
    }
}
