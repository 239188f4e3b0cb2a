/*
 * Shows a batch response's outcome: hides the activity's loading, hands any non-blank message to
 * armdevice_b, and only when isOk refreshes the cloud space and upload history.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.BaseResponse

import com.lxj.androidktx.core.armdevice_b

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showBatchDeleteResult(
    activity: CloudSpaceActivity,
    response: BaseResponse,
    fragment: UploadListFragment
) {
    activity.hideLoading()
    if (!response.msg.isNullOrBlank()) {
        this.armdevice_b(response.msg)
    }
    if (response.isOk) {
        activity.refreshCloudSpaceAfterClick()
        fragment.reloadHistory(false)
    }
}
