/*
 * Serializable choice between all devices or a single device identified by equipment id.
 */
package cn.galtator.cloudphone.home

import java.io.Serializable

sealed class DeviceMode : Serializable {
    object AllMode : DeviceMode()
    data class SingleMode(val equipmentId: String) : DeviceMode()
}
