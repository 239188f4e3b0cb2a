package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto

internal class RenewDeviceActivityFilterListener(
    private val activity: RenewDeviceActivity,
) : GeneralCloudFileListFromTopPop.OnItemSelectListener {
    override fun onItemSelected(position: Int, item: GeneralListItemDto<Int>) {
        activity.filterType = item.value

        // Filters cvmItems each time, not the adapter's data, so filters never stack.
        val items = activity.filterDevices(activity.cvmItems, activity.filterType)
        activity.cvmAdapter.setNewInstance(items?.toMutableList())
        // Load-more stays off so a filtered list is not paged.
        activity.cvmAdapter.loadMoreModule.isEnabled = false

        activity.binding.filterText.text = item.label
    }
}
