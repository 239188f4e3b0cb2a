/*
 * Writes code-renew devices into a Bundle as parallel id and name arrays and reads them back by
 * index. Reading falls back to a serialized "cvm_list" of adapter items.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import cn.galtator.cloudphone.create.adapter.CloudPhoneCreateAdapter

private const val DEVICE_IDS_KEY = "code_renew_device_ids"

private const val DEVICE_NAMES_KEY = "code_renew_device_names"

fun Bundle.saveCodeRenewDevices(devices: List<CodeRenewDevice>) {
    putIntArray(DEVICE_IDS_KEY, devices.map { it.equipmentId }.toIntArray())
    putStringArray(DEVICE_NAMES_KEY, devices.map { it.deviceName }.toTypedArray())
}

fun Bundle.readCodeRenewDevices(): List<CodeRenewDevice> {
    val ids = getIntArray(DEVICE_IDS_KEY)
    val names = getStringArray(DEVICE_NAMES_KEY)
    // Mismatched lengths, such as 3 ids and 2 names, go to the fallback. Any fallback entry that
    // is not a DeviceItem is dropped.
    if (ids != null && names != null && ids.size == names.size) {
        return ids.indices.map { CodeRenewDevice(ids[it], names[it]) }
    }
    return (getSerializable("cvm_list") as? List<*>).orEmpty()
        .filterIsInstance<CloudPhoneCreateAdapter.DeviceItem>()
        .map { CodeRenewDevice(it.equipmentId, it.deviceName) }
}
