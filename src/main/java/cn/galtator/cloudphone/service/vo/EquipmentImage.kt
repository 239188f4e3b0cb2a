/*
 * Immutable holder for one equipment's id, image id, pad details and sign-expiration values.
 */
package cn.galtator.cloudphone.service.vo

data class EquipmentImage(
    val equipmentId: Int,
    val imageId: String,
    val padCode: String,
    val padName: String,
    val signExpirationTime: String,
    val signExpirationTimeTamp: Long
)
