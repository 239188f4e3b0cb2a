package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Body of vcCloudOper/deleteUserEquipmentV1: the cloud phone to delete. */
@Keep
data class DeletePadRequest(val equipmentId: Int)
