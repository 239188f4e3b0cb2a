package cn.galtator.cloudphone.create.adapter

/** The device rows a device list hands on (UseCodeActivity.start): pad code, name and id. */
object DeviceTypes {
    data class ItemData(val padCode: String?, val padName: String?, val equipmentId: Int = 0)
}
