/*
 * Dynamic IP renewal entry tagged AUTO_RENEW_DYNAMIC_IP; unlike the other items, its properties
 * use snake_case names.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewDynamicIpItem(
    val auto_renew_order: Int,
    val good_name: String,
    val good_number: Int,
    val good_size: Int,
    val order_price: Double,
) : AutoRenewItem {
    override fun getAutoType(): AutoRenewType {
        return AutoRenewType.AUTO_RENEW_DYNAMIC_IP
    }
}
