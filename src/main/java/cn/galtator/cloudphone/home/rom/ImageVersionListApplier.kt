/*
 * Shows a fetched version-list response on the image update screen. It returns early unless resp
 * is ok, passes the data to setVersionData, and fills the current-version label and handlers based
 * on hasNewVersion. It then sets up versionAdapter's per-row handlers and gives it the list with
 * the in-use image first. updateEmptyState and updateSelection run last, after the list reaches
 * the adapter.
 */
package cn.galtator.cloudphone.home.rom

import android.view.LayoutInflater
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.databinding.CommonEmptyViewBinding

fun ImageUpdateActivity.applyVersionList() {
    if (!resp.isOk) return
    val data = resp.data
    setVersionData(data)
    // A null data or null hasNewVersion counts as no new version.
    val hasNew = data?.hasNewVersion == true
    if (!hasNew) {
        binding.tvUpdateNow.armdevice_ap()
        binding.tvCurrVersion.text = data?.nowImg?.versionName ?: "-"
        binding.tvCurrDesc.armdevice_ad { onLatestDescClick(data?.nowImg) }
    } else {
        // Falls back to the first imageManageList entry when latestImg is null.
        val latest = data?.latestImg ?: data?.imageManageList?.get(0)
        binding.tvCurrVersion.text = latest?.versionName ?: "-"
        binding.tvCurrDesc.armdevice_ad { onLatestDescClick(latest) }
        if (extraOrNull()?.updateImage != null) binding.tvUpdateNow.armdevice_ap() else binding.tvUpdateNow.armdeviceInfo_d()
        binding.tvUpdateNow.armdevice_ad { onLatestUpdateClick(latest) }
    }
    binding.rvVersions.adapter = versionAdapter
    val emptyView = CommonEmptyViewBinding.inflate(LayoutInflater.from(this))
    versionAdapter.setEmptyView(emptyView.root)
    versionAdapter.itemBinder = { vh, info ->
        vh.binding.tvCurrDesc.armdevice_ad { onLatestDescClick(info) }
        vh.binding.tvUpdate.armdevice_ad { onLatestUpdateClick(info) }
        // A selected favorites icon means the image is already a favorite
        vh.binding.ivFavorites.armdevice_ad { if (it.isSelected) removeFavorite(info) else addFavorite(info) }
    }
    val list = data?.imageManageList?.toMutableList()
    // Matching is by imageId; null when nowImg is absent or not in the list.
    val firstInList = list?.find { it.imageId == data?.nowImg?.imageId }
    versionAdapter.currentImage = firstInList
    // Move the image currently in use to the top of the list
    if (firstInList != null) {
        // Every entry with that imageId is removed, so ids [5,7,5] with nowImg 5 become [5,7].
        list?.removeIf { firstInList.imageId == it.imageId }
        list?.add(0, firstInList)
    }
    versionAdapter.c0(list)
    updateEmptyState()
    updateSelection(defaultSelection(), defaultSelectionName())
}
