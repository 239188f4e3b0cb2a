/*
 * Error callback for unBindConfigProxy that hands the message to ToastUtils.armdevice_ax and then
 * hides loading, without calling notifyDataRefreshed.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceResult
import com.blankj.utilcode.util.ToastUtils

internal fun GroupManageActivity.dismissGroupListDialog(result: ServiceResult.Error) {
    ToastUtils.armdevice_ax(result.message())
    hideLoading()
}
