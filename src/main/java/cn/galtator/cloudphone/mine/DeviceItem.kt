package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A cloud phone handed to the activation-code screens (renew tab): its pad code, name and id. */
@Parcelize
data class DeviceItem(val padCode: String?, val padName: String?, val equipmentId: Int = 0) : Parcelable

/** Keeps the device list of UseCodeActivity in a Bundle (intent extras or saved state). */
object DeviceItemBundle {
    private const val KEY_DEVICE_ITEMS = "device_items"

    fun write(bundle: Bundle, items: List<DeviceItem>) {
        bundle.putParcelableArrayList(KEY_DEVICE_ITEMS, ArrayList(items))
    }

    @Suppress("DEPRECATION")
    fun read(bundle: Bundle): List<DeviceItem>? = bundle.getParcelableArrayList(KEY_DEVICE_ITEMS)
}
