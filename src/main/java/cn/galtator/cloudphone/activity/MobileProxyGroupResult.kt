/*
 * Same steps as showGroupListError: hides loading, calls notifyDataRefreshed, then hands the error
 * message to ToastUtils.armdevice_ax.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceResult
import com.blankj.utilcode.util.ToastUtils

internal fun GroupManageActivity.showMobileProxyGroupError(result: ServiceResult.Error) {
    hideLoading()
    notifyDataRefreshed()
    ToastUtils.armdevice_ax(result.message())
}
