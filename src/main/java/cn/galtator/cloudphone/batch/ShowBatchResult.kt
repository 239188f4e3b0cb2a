/*
 * Reports a batch call's outcome. A non-blank server msg goes to ToastUtils.showShort; otherwise a
 * success or failure string resource goes to armdevice_ai.armdevice_b along with this scope.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.vo.BaseResponseV2

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ai
import com.galtator.R

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.showBatchResult(result: Ref.ObjectRef<BaseResponseV2<Unit>>, activity: BatchActionActivity) {
    if (result.element.isOk()) {
        if (result.element.msg.isNullOrBlank()) {
            armdevice_ai.armdevice_b(this, activity.getString(R.string.batch_operation_success))
        } else {
            ToastUtils.showShort(result.element.msg)
        }
        // Only an ok result finishes the activity; after a failure the activity stays open.
        activity.finish()
    } else {
        if (result.element.msg.isNullOrBlank()) {
            armdevice_ai.armdevice_b(this, activity.getString(R.string.batch_operation_failed))
        } else {
            ToastUtils.showShort(result.element.msg)
        }
    }
}
