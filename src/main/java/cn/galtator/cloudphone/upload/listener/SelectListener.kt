package cn.galtator.cloudphone.upload.listener

import androidx.annotation.UiThread
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo

interface SelectListener {
    /**
     * Whether the item at the given position can be selected.
     */
    fun isSelectable(position: Int): Boolean

    /**
     * Called when an item is selected.
     */
    fun onItemSelected(info: GlideSupportSelectableItemInfo)

    /**
     * Called when an item is deselected.
     */
    fun onItemDeselected(info: GlideSupportSelectableItemInfo)

    /**
     * The outcome is reported only through callback, whose methods are marked to run on the UI
     * thread.
     */
    fun select(config: SelectConfig, callback: UiCallback)

    /**
     * UI callback interface.
     */
    interface UiCallback {
        // Callers must invoke these from the UI thread.
        @UiThread
        fun showLoading()

        @UiThread
        fun hideLoading()

        @UiThread
        fun showError()
    }

    /**
     * Config for selecting items.
     */
    data class SelectConfig(val autoInstall: Boolean = false, val pageIndex: Int = -1)
}
