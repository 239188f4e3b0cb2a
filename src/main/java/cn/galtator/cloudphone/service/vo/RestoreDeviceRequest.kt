/*
 * Holds one mutable equipment id, which is -1 until it is set.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class RestoreDeviceRequest (
    var equipmentId: Int = -1
)
