/*
 * Request carrying a single update image id string.
 */
package cn.galtator.cloudphone.service.vo

data class IgnoreUpdateRemindRequest(
    val updateImageId: String
)
