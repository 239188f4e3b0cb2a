/*
 * Carries out a confirmed action on the given cloud entries. Preparation, result display and list
 * refresh each run inside withContext on armdevice_f(). Between them, a request built by
 * updateUploadList is sent for the entries. Only after a non-null result does the fragment drop
 * the entries and refresh.
 */
package cn.galtator.cloudphone.cloudspace

import android.view.View
import cn.galtator.cloudphone.service.RequestBuilder
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.galtator.pro.view.BaseAlertDialogKt
import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.withContext

internal suspend fun handleUploadItemClick(
    fragment: UploadListFragment,
    view: View,
    dialog: BaseAlertDialogKt,
    list: List<CloudFileEntity>
) {
    withContext(armdeviceCollect_a.armdevice_f()) {
        prepareUploadItems(fragment)
    }
    val result = RequestHelper.request {
        updateUploadList(list, view, it)
    }
    // On a null result only the loading indicator is dismissed. The view stays disabled, the
    // dialog stays open and the list keeps the entries.
    if (result == null) {
        fragment.dismissLoading()
        return
    }
    withContext(armdeviceCollect_a.armdevice_f()) {
        showUploadResult(fragment)
    }
    view.isEnabled = true
    dialog.dismiss()
    // The entries are removed from the fragment before the refresh runs.
    fragment.removeAndNotify(list)
    withContext(armdeviceCollect_a.armdevice_f()) {
        refreshUploadList()
    }
}

/**
 * Fills in the request builder: the request body updates the given entries, and its error handler
 * calls updateView on the clicked view.
 */
private fun updateUploadList(list: List<CloudFileEntity>, view: View, l: RequestBuilder) {
    l.onRequest {
        updateEntries(list)
    }
    l.onError {
        updateView(view)
    }
}
