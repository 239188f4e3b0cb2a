/*
 * Queries the VIP status of a pad code and shows the server's message in a top-anchored tip popup
 * when the result flag is true.
 */
package cn.galtator.cloudphone.activity

import android.view.Gravity
import cn.galtator.cloudphone.service.RequestRunner
import cn.galtator.cloudphone.widget.TipPopup

internal suspend fun checkVipPadCodeOnSetUp(
    padCode: String?,
    activity: CvmElfActivity,
    tag: String?
) {
    if (padCode == null) {
        return
    }
    val response = RequestRunner.execute(exitOnError = false) {
        checkVipPadCode(this, padCode)
    }
    // The request suspends, so the session for this tag may have ended by now.
    if (!activity.isConnectionActive(tag)) {
        return
    }
    if (response.isOk()) {
        response.data?.let {
            if (it.result) {
                TipPopup.show(activity, it.msg.toString(), Gravity.CENTER_HORIZONTAL, Gravity.TOP)
            }
        }
    }
}
