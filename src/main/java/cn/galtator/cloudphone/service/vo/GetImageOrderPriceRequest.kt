/*
 * Carries an image id, its private flag and pad codes for pricing.
 */
package cn.galtator.cloudphone.service.vo

data class GetImageOrderPriceRequest(
    val imageId: String,
    val isPrivate: Boolean,
    val padCodes: List<String>
)
