package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils

fun showResult(it: BaseResponseV2<Unit>, mThis: MonthlyBottomDialog) {
    // Only success closes the dialog; failure keeps it open and toasts msg.
    if (it.isOk) {
        mThis.dismiss()
    } else {
        ToastUtils.showShort(it.msg)
    }
}
