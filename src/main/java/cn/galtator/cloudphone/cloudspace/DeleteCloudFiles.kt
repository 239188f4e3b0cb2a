/*
 * Deletes cloud files: shows loading on the main thread, runs deleteEntries through CloudRequests,
 * and on a non-null response refreshes the screen, closes the dialog, leaves select mode, drops
 * the deleted entries from the fragment, then refreshes the cloud VMs and current user.
 */
package cn.galtator.cloudphone.cloudspace

import android.view.View

import cn.galtator.cloudphone.service.CloudRequests
import cn.galtator.cloudphone.service.RequestBuilder
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.CloudFileEntity

import com.blankj.utilcode.util.ToastUtils
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteCloudFiles(
    activity: CloudSpaceActivity,
    view: View,
    dialog: BaseAlertDialogKt,
    fragment: UploadListFragment,
    list: List<CloudFileEntity>
) {
    withContext(Dispatchers.Main) {
        showDeleteLoading(activity)
    }
    val response: BaseResponse? = CloudRequests.runWithScope {
        deleteAndNotify(list, view, this)
    }
    // A null response only hides the loading; the dialog stays open and the fragment's list keeps
    // the entries.
    if (response == null) {
        activity.hideLoading()
        return
    }
    withContext(Dispatchers.Main) {
        refreshAfterDelete(activity)
    }

    view.isEnabled = true
    ToastUtils.showShort(com.galtator.R.string.delete_success)
    dialog.dismiss()
    fragment.isSelectMode(false)
    fragment.removeAndNotify(list)
    withContext(Dispatchers.Main) {
        refreshCloudVMs(activity)
    }
    UserManager.currentUser()?.refresh()
}

/**
 * Registers the deletion of the whole list as the request and updateView on the given view as the
 * error handler.
 */
private fun deleteAndNotify(
    list: List<CloudFileEntity>,
    view: View,
    builder: RequestBuilder
) {
    builder.request { deleteEntries(list) }
    builder.onError { updateView(view) }
}
