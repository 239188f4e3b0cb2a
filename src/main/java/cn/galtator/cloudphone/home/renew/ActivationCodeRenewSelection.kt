/*
 * Builds the list of devices to renew, taken from the checked premium entries when activation-code
 * mode is on and from the already selected devices otherwise.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.create.adapter.DeviceItem
import cn.galtator.cloudphone.home.DeviceMode
import cn.galtator.cloudphone.service.vo.RenewEquipmentList

/**
 * The result keeps only the first device for each equipmentId, in input order.
 */
internal fun selectRenewDevices(
    currentItems: List<DeviceItem>?,
    premiumDevices: List<RenewEquipmentList>,
    activationCodeAware: Boolean,
): List<DeviceItem.Device> =
    if (activationCodeAware) {
        // An entry is dropped when its equipmentId, read as a string, is not an Int: 12 stays,
        // while null or "abc" is skipped.
        premiumDevices
            .filter { it.isChecked }
            .mapNotNull { device ->
                val equipmentId = device.equipmentId?.toString()?.toIntOrNull()
                    ?: return@mapNotNull null
                // A missing name falls back to padCode, and then to empty text; an expiry or
                // groupId that will not parse becomes 0.
                DeviceItem.Device(
                    deviceName = device.padName ?: device.padCode.orEmpty(),
                    padCode = device.padCode,
                    signExpirationTime = device.signExpirationTimeTamp?.toLongOrNull() ?: 0L,
                    selected = true,
                    loader = DeviceMode.Default,
                    equipmentId = equipmentId,
                    androidVersionAvatar = device.androidVersionAvatar.orEmpty(),
                    groupName = device.groupName.orEmpty(),
                    groupId = device.groupId?.toIntOrNull() ?: 0,
                )
            }
    } else {
        // A null currentItems yields an empty list.
        currentItems.orEmpty()
            .filterIsInstance<DeviceItem.Device>()
            .filter { it.selected }
    }.distinctBy { it.equipmentId }
