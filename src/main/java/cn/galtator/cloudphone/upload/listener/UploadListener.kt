package cn.galtator.cloudphone.upload.listener

import androidx.annotation.UiThread
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo

interface UploadListener {
    /**
     * Whether the page with the given index is the one showing; requests from other pages are
     * dropped.
     */
    fun isPageSelected(pageIndex: Int): Boolean

    /**
     * Called when an item is selected.
     */
    fun onItemSelected(itemBean: GlideSupportSelectableItemInfo)

    /**
     * Called when an item is deselected.
     */
    fun onItemDeselected(itemBean: GlideSupportSelectableItemInfo)

    /**
     * The outcome is reported only through ui, whose methods are marked to run on the UI
     * thread.
     */
    fun requestUpload(config: Config, ui: Ui)

    /**
     * The page's UI, as the upload request drives it.
     */
    interface Ui {
        // Callers must invoke these from the UI thread.
        @UiThread
        fun clearSelection()

        @UiThread
        fun resetUi()

        @UiThread
        fun showError()
    }

    /**
     * Config for an upload request.
     */
    data class Config(val autoInstall: Boolean = false, val pageIndex: Int = -1)
}
