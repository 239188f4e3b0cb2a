/*
 * Refreshes one pre-sale order row. It fetches details through BuyProTaskResponseBlock on an IO
 * thread, then patches the matching adapter item or toasts the error message.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.vo.PreSaleOrderItem

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新用户订单
 *
 * @param fragment 钱包UI
 */
class BuyProTaskAcceleratorTask(private val fragment: PreSaleOrderFragment) {

    suspend operator fun invoke() {
        // Only the network call runs on Dispatchers.IO, and the adapter is touched after resuming
        // in the caller's dispatcher.
        val response = withContext(Dispatchers.IO) {
            BuyProTaskResponseBlock(fragment).invoke()
        }
        if (response.isOk()) {
            val items = fragment.getAdapterOf().getItems()
            // Rows are matched by orderId, and if none matches (index -1) the function returns
            // silently, dropping the fetched data.
            val index = items.indexOfFirst {
                it is PreSaleOrderItem && it.orderId == fragment.getOrderId()
            }.takeIf { it != -1 } ?: return
            // 更新数据。更新的只是预售详情数据模型
            val preSaleOrderItem = fragment.getAdapterOf().getItem(index) as PreSaleOrderItem
            // Only the detail field of the existing item is replaced, and just that position is
            // redrawn.
            preSaleOrderItem.preSaleDetail = response.data
            // 更新 index 位数据
            fragment.getAdapterOf().notifyItemChanged(index)
        } else {
            ToastUtils.showShort(response.msg)
        }
    }
}
