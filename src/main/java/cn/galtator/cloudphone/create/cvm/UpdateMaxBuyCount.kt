/*
 * Refreshes the purchase data for the given item and count, and also runs the item-level update
 * only when the count equals counts.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.create.adapter.CvmCreateItem

internal suspend fun CvmCreatePayPopup.updateMaxBuyCount(item: CvmCreateItem, currentCount: Long, seq: Int) {
    invokeCreateWithGoodTime(item, currentCount, seq)
    if (currentCount == counts) {
        invokeCreateWithItem(item, currentCount, seq)
    }
}
