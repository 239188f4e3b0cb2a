/*
 * Shows the outcome of a batch call that the caller stored in result, and closes the activity only
 * when the call succeeded.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ai
import com.galtator.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.handleBatchResult(result: Ref.ObjectRef<BaseResponseV2<Unit>>, activity: BatchActionActivity) {
    if (result.element.isOk()) {
        val msg = result.element.msg
        // A blank server message falls back to the localized success string, which is passed to
        // armdevice_ai.armdevice_b; otherwise the server's own text is toasted.
        if (msg.isNullOrBlank()) {
            armdevice_ai.armdevice_b(this, activity.resources.getString(R.string.batch_action_success))
        } else {
            ToastUtils.showShort(result.element.msg)
        }
        // Only the success branch finishes the activity; on failure it stays open.
        activity.finish()
    } else {
        val msg = result.element.msg
        if (msg.isNullOrBlank()) {
            armdevice_ai.armdevice_b(this, activity.resources.getString(R.string.batch_action_failure))
        } else {
            ToastUtils.showShort(result.element.msg)
        }
    }
}
