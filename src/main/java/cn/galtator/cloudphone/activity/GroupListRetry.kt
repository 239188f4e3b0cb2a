/*
 * On a failed group-list request, hides loading, calls notifyDataRefreshed, then passes the error
 * message to ToastUtils.armdevice_ax.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceResult
import com.blankj.utilcode.util.ToastUtils

internal fun GroupManageActivity.showGroupListError(result: ServiceResult.Error) {
    hideLoading()
    notifyDataRefreshed()
    ToastUtils.armdevice_ax(result.message())
}
