/*
 * Price result with equipment ids, the image's private flag and price.
 */
package cn.galtator.cloudphone.service.vo

data class GetImageOrderPriceResponse(
    val equipmentIds: List<String>,
    val isPrivaceImage: Boolean,
    val orderPrice: Int
)
