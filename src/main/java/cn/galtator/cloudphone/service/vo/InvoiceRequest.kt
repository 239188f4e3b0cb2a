package cn.galtator.cloudphone.service.vo

/**
 * 开发票参数。
 * 属性:
 *  1 orderIdList:订单Id列表
 *  2 email:邮箱
 */
data class InvoiceRequest (val orderIdList : List<String> ,val email :String = "")
