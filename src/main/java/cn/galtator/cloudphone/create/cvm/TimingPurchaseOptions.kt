/*
 * Bundles the list of model Config entries with the list of TimingGoodTime packages.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.TimingGoodTime

data class TimingPurchaseOptions(
    val modelConfigs: List<Config>,
    val packages: List<TimingGoodTime>,
)
