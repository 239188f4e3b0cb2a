package cn.galtator.cloudphone.create.adapter

import java.io.Serializable

/** The rows of the device-choice lists; a DeviceItem is a cloud phone picked there, carried as a Serializable extra. */
object DeviceItemTypes {
    class DeviceItem : Serializable
}
