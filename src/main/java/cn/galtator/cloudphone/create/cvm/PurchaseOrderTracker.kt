/*
 * Holds one-shot guards for a purchase: the first tryStartSubmit or tryConfirm call returns true,
 * and every later call returns false.
 */
package cn.galtator.cloudphone.create.cvm

/** 用业务订单 ID 抑制重复结果。 */
internal class PurchaseOrderTracker {
    private val submittedOrderIds = mutableSetOf<String>()
    private var hasSubmitted = false
    private var hasClickedConfirm = false
    fun tryStartSubmit() = if (hasSubmitted) false else true.also { hasSubmitted = true }
    fun tryConfirm() = if (hasClickedConfirm) false else true.also { hasClickedConfirm = true }
    /**
     * Returns false for an ID already seen, and blocks any later tryStartSubmit.
     */
    fun trackOrder(orderId: String): Boolean {
        hasSubmitted = true
        return submittedOrderIds.add(orderId)
    }
}
