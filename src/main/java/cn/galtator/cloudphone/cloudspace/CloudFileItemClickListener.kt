/*
 * Handles the menu actions chosen for one CloudFileEntity inside CloudSpaceFolderActivity.
 * onItemClick routes the four menu types: download goes straight to DownloadStarter, while rename,
 * move and delete first open a dialog and then run the server request in the activity's
 * lifecycleScope. Each request path shows the activity's loading indicator before the call and
 * hides it afterwards. On success it calls refreshLayout.autoRefresh so the list reloads. The
 * companion helpers keep no state of their own and get everything through the activity and id or
 * entity arguments.
 */
package cn.galtator.cloudphone.cloudspace

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.download.DownloadStarter
import cn.galtator.cloudphone.home.showMoveToFolderDialog
import cn.galtator.cloudphone.home.showRenameDialog
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.MoveFolderRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.common.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.message
import com.britenia.baseview.positiveButton
import com.britenia.baseview.title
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
) : GeneralCloudFileListFromTopPop.ItemClickListener {

    /**
     * data.type selects the action: 1 download, 2 rename, 3 move to folder, 4 delete; any other
     * type does nothing.
     */
    override fun onItemClick(position: Int, data: GeneralListItemDto<Int>) {
        when (data.type) {
            1 -> {
                // Without a downloadUrl the download action does nothing at all.
                entity.downloadUrl?.let {
                    DownloadStarter.download(activity, it, entity.fileName, null)
                }
            }

            2 -> {
                // A null file name pre-fills the dialog with an empty string, and the dialog hands
                // back the new name together with the id.
                activity.showRenameDialog(itemName = entity.fileName ?: "", fileId = entity.fileId) { name, fileId ->
                    renameFile(activity, name, fileId)
                }
            }

            3 -> {
                // MoveFolderRequest takes Int ids, so the Long fileId is narrowed with toInt.
                val fileIds = arrayListOf(entity.fileId.toInt())
                // Runs on IO so the folder list is fetched before moveToFolder switches to Main to
                // show the dialog.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    moveToFolder(activity, fileIds)
                }
            }

            4 -> {
                // Wrapped in a list because confirmDelete, the delete API and addUploadTasks all
                // work on lists.
                val currentSelectedItem = listOf(entity)
                BaseConfirmWarringDialog(activity)
                    .title(R.string.delete_confirm_title)
                    .message(R.string.delete_confirm_content)
                    .positiveButton(R.string.delete_confirm_button) { baseAlertDialogKt, view ->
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
            // Shown on the calling thread before the request starts, and hidden in renameCloudFile
            // whatever the result.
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
            // re-enabled on a failure or after success.
            view.isEnabled = false
            activity.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    activity.showLoading()
                }

                // Treats a null result as failure, and in that case onError has already run.
                val response = vmosHttpRequest<BaseResponse> {
                    request {
                        val fileIds = currentSelectedItem.map { it.fileId }
                        ServiceProvider.cloudService().deleteUploadFiles(fileIds)
                    }

                    // A failure re-enables the button and shows its message as a toast.
                    onError {
                        view.isEnabled = true
                        ToastUtils.showShort(it.toString())
                    }
                }

                // On failure the dialog stays open so the user can retry with the re-enabled
                // button.
                if (response == null) {
                    activity.hideLoading()
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    refreshAfterDelete(activity)
                }

                // Success path order: the list is refreshed, the button is re-enabled, the dialog
                // is closed, the deleted entities go to addUploadTasks, and selection mode ends.
                view.isEnabled = true

                baseAlertDialogKt.dismiss()

                activity.addUploadTasks(currentSelectedItem)

                withContext(Dispatchers.Main) {
                    activity.onCancelSelectClick(view)
                }
            }
        }

        /**
         * 重命名云端文件，成功后刷新列表。
         */
        private suspend fun renameCloudFile(activity: CloudSpaceFolderActivity, fileId: Long, name: String) {
            // Loading is hidden on Main in both outcomes, but only a non-null response refreshes
            // the list.
            val response = vmosHttpRequest<BaseResponse> { request { renameFile(CloudFileInfoRequest(fileId, name)) } }
            withContext(Dispatchers.Main) {
                activity.hideLoading()
                if (response != null) activity.binding.refreshLayout.autoRefresh()
            }
        }

        /**
         * 选择目标文件夹并移动文件，成功后刷新列表；没有文件夹时不做任何事。
         */
        private suspend fun moveToFolder(activity: CloudSpaceFolderActivity, fileIds: List<Int>) {
            // An empty folder list returns before any dialog or loading is shown.
            val folders = activity.getFolderList().takeIf { it.isNotEmpty() } ?: return
            withContext(Dispatchers.Main) {
                activity.showMoveToFolderDialog(folders.toMutableList()) { folder ->
                    activity.showLoading()
                    // The dialog callback is not a coroutine, so a new one is launched for the
                    // request once the user picks a folder.
                    activity.lifecycleScope.launch {
                        val response = vmosHttpRequest<BaseResponseV2<Unit>> {
                            request { moveFile(MoveFolderRequest(folder.directoryId, fileIds)) }
                        }
                        activity.hideLoading()
                        if (response != null) activity.binding.refreshLayout.autoRefresh()
                    }
                }
            }
        }

        /**
         * 删除成功后关闭加载并刷新列表。
         */
        private fun refreshAfterDelete(activity: CloudSpaceFolderActivity) {
            activity.hideLoading()
            activity.binding.refreshLayout.autoRefresh()
        }
    }
}
