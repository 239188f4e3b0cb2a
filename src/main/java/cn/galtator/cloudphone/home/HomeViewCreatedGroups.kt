/*
 * Reacts to a loaded CVM group: in group mode 1 it shows guide popups for groups with ids -3 and
 * -2, applies or refreshes the group, toggles the tab layout, then dispatches a refresh.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.FullScreenGuidePopup
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.bean.cvm.CVMGroup
import com.galtator.utils.ex.isExpired
import com.galtator.utils.ex.isPadType

internal suspend fun HomeFragment.onGroupsLoaded(group: CVMGroup) {
    if (homeViewModel.groupMode == 1) {
        val groupList = homeViewModel.groupList.value
        val padGroup = groupList?.firstOrNull { it.groupId == -3 }
        if (padGroup != null) {
            FullScreenGuidePopup.showPadGuide(requireContext())
        }
    }

    if (homeViewModel.groupMode == 1) {
        val groupList = homeViewModel.groupList.value
        val cloudSrcGroup = groupList?.firstOrNull { it.groupId == -2 }
        if (cloudSrcGroup != null) {
            FullScreenGuidePopup.showKyyGuide(requireContext())
        }
    }

    // The PENETRATE slot type takes the forced apply path, and every other type only refreshes.
    if (homeViewModel.viewSlotType.value == HomeCVMAdapter.ViewSlotType.PENETRATE) {
        applyCvmGroupState(isForceRefresh = true, group)
    } else {
        refreshCvmGroup(group)
    }

    val container = binding.cvmContainer
    val vis = container.visibility
    // 0 is View.VISIBLE, so the tabs are adjusted only while the CVM container is shown.
    if (vis == 0) {
        val vmList = homeViewModel.cloudVmList
        val mainPadList = vmList.filter { it.isPadType() && !it.isExpired() && !it.isKyyPod() }
        val mainpadOtherList = vmList.filter { !it.isPadType() && !it.isKyyPod() }

        val tabLayoutView = binding.tabLayout
        // Tabs appear only when both lists are non-empty: for example, one unexpired pad plus one
        // non-pad VM shows the tabs and selects the first.
        if (mainPadList.isNotEmpty() && mainpadOtherList.isNotEmpty()) {
            tabLayoutView.visible()
            val tab0 = tabLayoutView.getTabAt(0)
            tab0?.select()
        } else {
            tabLayoutView.gone()
        }
    }

    dispatchRefresh()
}
