package cn.galtator.cloudphone.home

/**
 * How the renew screen picks what it renews: [ModeRenew] lists the user's devices to choose from,
 * [ModeCustom] renews the one equipment the screen was opened for.
 */
sealed class RenewMode {
    object ModeRenew : RenewMode()

    data class ModeCustom(val equipmentId: String) : RenewMode()

    /** The device-list mode of the rows: pick from all, or the one equipment. */
    fun toDeviceMode(): DeviceMode = when (this) {
        ModeRenew -> DeviceMode.AllMode
        is ModeCustom -> DeviceMode.SingleMode(equipmentId)
    }
}
