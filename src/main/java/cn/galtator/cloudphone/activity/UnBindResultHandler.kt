/*
 * Ends loading, then on success passes any non-blank message to ToastUtils.armdevice_ax and
 * finishes the activity; on failure it passes the message on without finishing.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils

internal fun GroupManageActivity.handleUnBindResult(result: BaseResponseV2<Unit>) {
    hideLoading()
    if (result.isOk()) {
        // A blank message such as " " is skipped, but the activity still finishes.
        if (!result.getMsg().isNullOrBlank()) {
            ToastUtils.armdevice_ax(result.getMsg())
        }
        finish()
    } else {
        ToastUtils.armdevice_ax(result.getMsg())
    }
}
