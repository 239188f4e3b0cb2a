/*
 * Runs one group operation for GroupManageActivity. It builds an OperateGroupRequest from the
 * constructor values, sends it through OperateGroupCall inside a request scope, and passes
 * failures to OperateGroupResult. When a response comes back, it shows a toast for operate type 2,
 * posts a createCvmSuccess event on the event bus, and then hides the loading indicator.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.RequestScope
import cn.galtator.cloudphone.service.requestWithScope
import cn.galtator.cloudphone.service.vo.OperateGroupRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage

class OperateGroupTask(
    private val operateType: Int,
    private val oldGroupId: Int?,
    private val groupName: String,
    private val activity: GroupManageActivity,
) {
    suspend operator fun invoke() {
        val operateGroupRequest = OperateGroupRequest()
        operateGroupRequest.operateType = operateType
        operateGroupRequest.oldGroupId = oldGroupId
        operateGroupRequest.groupName = groupName

        // If requestWithScope yields null, the method returns here and skips the event post and
        // the hideLoading call below. The onError handler set up in operateScope hides loading on
        // its own path.
        val response = requestWithScope {
            operateScope(operateGroupRequest = operateGroupRequest, activity = activity, scope = it)
        } ?: return
        if (operateType == 2) {
            ToastUtils.armdevice_at(activity.getString(R.string.Fj))
        }
        val eventMessage = EventMessage("createCvmSuccess");
        EventBus.getInstance().bus().post(eventMessage);
        activity.hideLoading()
    }

    private fun operateScope(
        operateGroupRequest: OperateGroupRequest,
        activity: GroupManageActivity,
        scope: RequestScope
    ) {
        scope.onRequest {
            OperateGroupCall(operateGroupRequest).invoke()
        }
        scope.onError {
            OperateGroupResult(activity = activity).invoke(response = it)
        }
    }

}
