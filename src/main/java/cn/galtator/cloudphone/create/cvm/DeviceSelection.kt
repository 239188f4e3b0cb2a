/*
 * Holds one device purchase choice in mutable fields: whether it is picked, the device type,
 * count, months, plan configuration and timing data. Each optional value stays null until it is
 * set.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.create.adapter.DeviceTypeItem
import cn.galtator.cloudphone.helper.DeviceHelper
import cn.galtator.cloudphone.helper.DeviceStore
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import cn.galtator.cloudphone.service.vo.TimingGoodTime

class DeviceSelection {
    var selected: Boolean = false
    var deviceType: DeviceTypeItem? = null
    var count: Int? = null
    var months: Int? = null
    var config: Config? = null
    var redundantConfig: RedundantConfigWithCountryStatus? = null
    var timingGoodTime: TimingGoodTime? = null
    var timestamp: Long? = null
    var index: Int = 0
    /**
     * Each new instance reads the store from DeviceHelper.instance when it is constructed, not
     * when this field is read.
     */
    var store: DeviceStore = DeviceHelper.instance.store
}
