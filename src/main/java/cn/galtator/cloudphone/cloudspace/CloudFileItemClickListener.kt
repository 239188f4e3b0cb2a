package cn.galtator.cloudphone.cloudspace

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.download.DownloadHelper
import cn.galtator.cloudphone.home.showRenameDialog
import cn.galtator.cloudphone.service.ProgressRequest
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.blankj.utilcode.util.ToastUtils
import com.galtator.common.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.BaseConfirmWarringDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 云端文件列表项点击监听器。
 * 处理下载、重命名、移动到文件夹、删除等操作。
 */
class CloudFileItemClickListener(
    private val entity: CloudFileEntity,
    private val activity: CloudSpaceFolderActivity,
) : GeneralCloudFileListFromTopPop.OnItemClickListener {

    /**
     * data.value selects the action: 1 download, 2 rename, 3 move to folder, 4 delete; any other
     * value does nothing.
     */
    override fun onItemClick(position: Int, data: GeneralListItemDto<Int>) {
        when (data.value) {
            1 -> {
                // A null downloadUrl skips the download silently.
                entity.downloadUrl?.let {
                    DownloadHelper.download(activity, it, entity.fileName, entity.iconUrl)
                }
            }

            2 -> {
                // A null file name opens the rename dialog with an empty string.
                activity.showRenameDialog(currentFileName = entity.fileName ?: "", fileId = entity.fileId) { name, fileId ->
                    renameFile(activity, name, fileId)
                }
            }

            3 -> {
                val fileIds = arrayListOf(entity.fileId.toInt())
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    moveToFolder(activity, fileIds)
                }
            }

            4 -> {
                // Wrapped in a list because confirmDelete takes a selection of entities.
                val currentSelectedItem = listOf(entity)
                BaseConfirmWarringDialog(activity)
                    .setTitle(R.string.delete_confirm_title)
                    .setContent(R.string.delete_confirm_content)
                    .setPositiveButton(R.string.delete_confirm_button) { baseAlertDialogKt, view ->
                        confirmDelete(activity, currentSelectedItem, baseAlertDialogKt, view)
                    }
                    .show()
            }
        }
    }

    companion object {
        /**
         * 显示加载并重命名指定的云端文件。
         */
        private fun renameFile(activity: CloudSpaceFolderActivity, name: String, fileId: Long) {
            activity.showLoading()
            activity.lifecycleScope.launch(Dispatchers.IO) {
                renameCloudFile(activity, fileId, name)
            }
        }

        /**
         * 确认删除选中的文件。
         */
        private fun confirmDelete(
            activity: CloudSpaceFolderActivity,
            currentSelectedItem: List<CloudFileEntity>,
            baseAlertDialogKt: BaseAlertDialogKt,
            view: View
        ) {
            // Disabled so repeated taps cannot send another delete while one is running. It is
            // re-enabled on each progress message or after success.
            view.isEnabled = false
            activity.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    showDeleteLoading(activity)
                }

                val response = ProgressRequest.execute {
                    launch {
                        val fileIds = currentSelectedItem.map { it.fileId }
                        ServiceProvider.cloudService().deleteUploadFiles(fileIds)
                    }

                    // Each progress message re-enables the button and shows its text as a toast.
                    collectProgress {
                        view.isEnabled = true
                        ToastUtils.showShort(it.toString())
                    }
                }

                // A null response means the delete failed. The dialog stays open and no refresh
                // happens.
                if (response == null) {
                    activity.onDeleteFailed()
                    return@launch
                }

                // Runs only after a successful delete. The list is refreshed first, then the
                // dialog is dismissed, then the selection is cleared.
                withContext(Dispatchers.Main) {
                    refreshAfterDelete(activity)
                }

                view.isEnabled = true

                baseAlertDialogKt.dismiss()

                activity.addUploadTasks(currentSelectedItem)

                withContext(Dispatchers.Main) {
                    clearSelection()
                }
            }
        }
    }
}
