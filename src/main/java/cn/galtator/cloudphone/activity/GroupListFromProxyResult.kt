/*
 * Handles a failed proxy group list request: it hides the activity's loading indicator, calls
 * notifyDataRefreshed, and then shows the failure message in a toast.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceResult
import com.blankj.utilcode.util.ToastUtils

class GroupListFromProxyResult(
    private val activity: GroupManageActivity,
) {

    suspend operator fun invoke(response: ServiceResult.Failure) {
        activity.hideLoading()
        activity.notifyDataRefreshed()
        ToastUtils.armdevice_ax(response.message())
    }
}
