/*
 * Describes one order record for invoicing, with amounts, timestamps and integer status codes.
 */
package cn.galtator.cloudphone.service.vo

/**
 * isSelect, the only mutable field, defaults to false and still counts in equals and hashCode.
 */
data class InvoiceOrderItem(
    val amount: Int,
    val balance: Int,
    val commission: Any,
    val completeTime: String,
    val createTime: String,
    val creater: String,
    val emailSent: Int,
    val id: Long,
    val isInvoice: Int,
    val modifier: Any,
    val modifyTime: Any,
    val orderId: String,
    val payType: Int,
    val recordId: String,
    val remarks: String,
    val status: Int,
    val totalAmount: Int,
    val tradeType: Int,
    val type: Int,
    val userId: Int,
    var isSelect:Boolean = false
)
