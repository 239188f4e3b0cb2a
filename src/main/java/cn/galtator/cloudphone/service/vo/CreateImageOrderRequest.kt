/*
 * Request holding an image id, target pad codes and two flags.
 */
package cn.galtator.cloudphone.service.vo

/**
 * order is var, so it can be set after construction.
 */
data class CreateImageOrderRequest(
    val imageId: String,
    val isPrivate: Boolean,
    val padCodes: List<String>,
    val wipeData: Boolean,
    var order: GoChargeReq? = null
)
