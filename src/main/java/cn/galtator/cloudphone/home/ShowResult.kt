/*
 * Dismisses the dialog on success; on failure keeps it open and toasts the response message.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils

fun showResult(response: BaseResponseV2<Unit>, dialog: MonthlyBottomDialog) {
    if (response.isOk) {
        dialog.dismiss()
    } else {
        ToastUtils.showShort(response.msg)
    }
}
