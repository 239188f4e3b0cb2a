/*
 * Marks the VM selected on each emission of its DeviceActivity channel and swallows flow errors.
 * It suspends until the flow ends.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.activity.DeviceActivity
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.flow.catch

private suspend fun HomeFragment.observeCvm(vm: CloudVM) {
    DeviceActivity.channelFor(vm)
        .catch { }
        .collect { homeViewModel.selectedCloudVM.value = vm }
}
