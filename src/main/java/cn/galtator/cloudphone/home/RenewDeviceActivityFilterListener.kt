/*
 * Handles a pick in the top filter popup by storing the chosen type, refiltering the activity's
 * device list into the adapter and showing the picked label.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto

internal class RenewDeviceActivityFilterListener(
    private val activity: RenewDeviceActivity,
) : GeneralCloudFileListFromTopPop.ItemClickListener {
    override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
        activity.filterType = item.type

        val items = activity.filterDevices(activity.cvmItems, activity.filterType)
        activity.cvmAdapter.setNewInstance(items?.toMutableList())
        // Load-more stays off while a filtered list is shown.
        activity.cvmAdapter.loadMoreModule.isEnableLoadMore = false

        activity.binding.filterText.text = item.value
    }
}
