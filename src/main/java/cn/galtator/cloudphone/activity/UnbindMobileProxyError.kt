/*
 * Handles a failed request by first showing the failure message in a toast and then hiding the
 * activity's loading indicator.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceResult
import com.blankj.utilcode.util.ToastUtils

class UnbindMobileProxyError(
    private val activity: GroupManageActivity,
) {
    suspend operator fun invoke(response: ServiceResult.Failure) {
        ToastUtils.armdevice_ax(response.message())
        activity.hideLoading()
    }
}
