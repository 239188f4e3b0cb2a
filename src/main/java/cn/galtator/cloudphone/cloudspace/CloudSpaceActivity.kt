package cn.galtator.cloudphone.cloudspace

import android.view.View
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

class CloudSpaceActivity {
    private suspend fun reloadAfterDelete(fragment: UploadListFragment) {
        fragment.reloadHistoryList()
        ToastUtils.showShort(resources.getString(R.string.N7))
    }

    private suspend fun installPendingTasks(deviceList: ArrayList<CloudVM>) {
        // When getTaskContents() gives null, nothing is installed and the function returns without
        // notice.
        installTasksDelegate(getTaskContents() ?: return, deviceList)
    }

    private fun showInstallForAppItem(deviceList: ArrayList<CloudVM>) {
        // A null app item ends the function with no dialog shown.
        showInstallDialogFor(getAppItem() ?: return, deviceList)
    }

    private fun refreshCloudSpaceAfterClick() {
        reloadCloudSpace()
    }

    private fun openUploadAfterClick() {
        openUpload()
    }

    private fun refreshVmListAfterClick() {
        refreshVmList(internalFlag = false)
    }

    private suspend fun deleteUploadFilesResponse(files: List<CloudFileEntity>): BaseResponse {
        // Ids keep the order of files and duplicates; an empty list is still sent as a request.
        val cachedUuids = ArrayList<Long>()
        for (fileEntity in files) {
            cachedUuids.add(fileEntity.fileId)
        }
        return ServiceHolder.service.deleteUploadFiles(cachedUuids)
    }

    private fun onDeleteResult(deleteBtn: View, result: ApiResult.Failure) {
        // Re-enabled on failure so the delete can be tried again.
        deleteBtn.isEnabled = true
        ToastUtils.showShort(result.toString())
    }
}
