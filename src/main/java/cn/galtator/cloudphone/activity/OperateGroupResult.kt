/*
 * Handles a failed group operation by hiding the activity's loading indicator and showing the
 * failure message in a toast.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceResult
import com.blankj.utilcode.util.ToastUtils

class OperateGroupResult(
    private val activity: GroupManageActivity,
) {

    suspend operator fun invoke(response: ServiceResult.Failure) {
        activity.hideLoading()
        ToastUtils.armdevice_ax(response.message())
    }
}
