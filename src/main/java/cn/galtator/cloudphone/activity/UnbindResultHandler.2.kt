/*
 * Handles an unbind response. It always hides loading first. On success it shows a toast only when
 * the message is not blank and then finishes the activity. Otherwise it shows the message in a
 * toast and the activity stays open.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils

class UnbindResultHandler(
    private val activity: GroupManageActivity,
    private val response: BaseResponseV2<Unit>,
) {
    operator fun invoke() {
        activity.hideLoading()
        if (response.isOk()) {
            if (!response.msg.isNullOrBlank()) {
                ToastUtils.showShort(response.msg)
            }
            activity.finish()
        } else {
            ToastUtils.showShort(response.msg)
        }
    }
}
