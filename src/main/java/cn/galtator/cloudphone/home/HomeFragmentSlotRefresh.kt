/*
 * Waits 100 ms, then re-enables and reapplies the current group, but only if the slot type is
 * unchanged after the pause.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.galtator.bean.cvm.CVMGroup
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.refreshForSlot(slotType: HomeCVMAdapter.ViewSlotType) {
    delay(100L)
    if (homeViewModel.slotTypeLiveData.value != slotType) {
        return
    }
    setGroupEnabled(true, homeViewModel.currentGroup.value as CVMGroup?)
    applyCVMGroup(homeViewModel.currentGroup.value as CVMGroup?)
}
