/*
 * Names the cloud machine, goods item and auto-renew choice for a reorder price query.
 */
package cn.galtator.cloudphone.service.vo

data class GetReOrderPriceRequest(
    // 是否自动续费
    val autoRenew: Boolean,
    // 云机ID
    val equipmentId: String,
    // 商品ID
    val goodId: Int,
)
