/*
 * Applies a selected CVM group to the home screen. It may first show full-screen guides, then
 * enables or applies the group depending on slot type. It then shows the group details, updates
 * the device-type switch and finally dispatches a refresh.
 */
package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.FullScreenGuidePopup
import com.galtator.bean.cvm.CVMGroup
import com.galtator.utils.ex.VmUtils

internal suspend fun HomeFragment.applyGroupState(cvmGroup: CVMGroup) {
    // groups with id -3 and -2 each get their own full-screen guide
    if (homeViewModel.loadIndex == 1 && homeViewModel.mutableGroupListLiveData.value?.firstOrNull {
            it.groupId == -3
        } != null
    ) {
        FullScreenGuidePopup.showGuide(requireContext())
    }
    if (homeViewModel.loadIndex == 1 && homeViewModel.mutableGroupListLiveData.value?.firstOrNull {
            it.groupId == -2
        } != null
    ) {
        FullScreenGuidePopup.showExtraGuide(requireContext())
    }
    if (homeViewModel.slotTypeLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE) {
        setGroupEnabled(true, cvmGroup)
    } else {
        applyCVMGroup(cvmGroup)
    }
    showGroupDetails(cvmGroup)
    // Devices with isKyyPod are left out of both lists, and special devices are also left out of
    // phones. The switch is enabled only when both lists are non-empty. Otherwise the pay mode
    // follows whether any phone exists: for example, phones without pads gives true.
    if (bindingView.deviceTypeSwitchLayout.visibility == View.VISIBLE) {
        val phones = homeViewModel.cloudVMs.filter { cloudVM ->
            VmUtils.isPhone(cloudVM) && !VmUtils.isSpecial(cloudVM) && !cloudVM.isKyyPod
        }
        val pads = homeViewModel.cloudVMs.filter { cloudVM ->
            !VmUtils.isPhone(cloudVM) && !cloudVM.isKyyPod
        }
        bindingView.deviceTypeSwitch.isEnabled = phones.isNotEmpty() && pads.isNotEmpty()
        applyPayMode(
            if (bindingView.deviceTypeSwitch.isEnabled) {
                isLoadedOf()
            } else {
                phones.isNotEmpty()
            }
        )
    }
    dispatchRefresh()
}
