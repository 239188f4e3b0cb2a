/*
 * Fetches a pre-sale order's detail on the IO dispatcher, then either attaches it to the matching
 * list row or, when it carries pad codes, shows them in a dialog; failures toast the message.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.PreSaleDetailsRequest
import cn.galtator.cloudphone.service.vo.PreSaleOrderItem
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PreSaleOrderFragment 扩展函数集合
 */

suspend fun PreSaleOrderFragment.updatePreSaleDetail(
    orderId: String?,
    orderNo: String
) {
    val origin = withContext(Dispatchers.IO) {
        request {
            getPreSaleNumDetail(PreSaleDetailsRequest(orderNo))
        }
    }
    
    if (origin.isOk) {
        // Without pad codes, the detail is stored on the row whose orderId matches, and only that
        // row redraws.
        if (origin.data?.padCodes.isNullOrEmpty()) {
            val position = adapter.getItems().indexOfFirst {
                if (it is PreSaleOrderItem) it.orderId == orderId else false
            }
            if (position != -1) {
                (adapter.getItem(position) as PreSaleOrderItem).preSaleDetail = origin.data
                adapter.notifyItemChanged(position)
            }
        } else if (!orderId.isNullOrEmpty()) {
            // padCodes is non-empty here, so the !! holds.
            ProductQuantityDialog(requireContext())
                .setDeviceIds(origin.data?.padCodes!!)
                .show()
        }
    } else {
        ToastUtils.showShort(origin.msg)
    }
}
