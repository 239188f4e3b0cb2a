/*
 * After a 100 ms pause, force-applies and then refreshes the view model's current CVM group.
 */
package cn.galtator.cloudphone.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.applyGroupAfterDelay() {
    delay(100L)
    applyCvmGroupState(
        isForceRefresh = true,
        group = homeViewModel.currentGroup.value
    )
    refreshCvmGroup(homeViewModel.currentGroup.value)
}
