package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.ReMarkEquipment
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.britenia.ability.foundation.message.eventbus.EventBusUtil
import com.britenia.ability.foundation.message.eventbus.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MonthlyBottomDialog : BaseBottomDialog() {

    /**
     * When turnOff is false the timing entry is deleted; when true it is switched off with
     * isFinishNow set.
     */
    private suspend fun submitTimingPadShutdown(turnOff: Boolean, equipmentId: String) {
        val isOk: Boolean
        val msg: String?
        if (!turnOff) {
            val response =
                ApiHelper.request(isConfig = false) { timingPadDel(TimingPadOnOrOffReq(listOf(equipmentId))) }
            isOk = response.isOk()
            msg = response.msg
        } else {
            val response = ApiHelper.request(isConfig = false) {
                timingPadOff(TimingPadOnOrOffReq(listOf(equipmentId), type = 1, isFinishNow = true))
            }
            isOk = response.isOk()
            msg = response.msg
        }
        // Back on the main thread, the toast is skipped once the dialog has no context, but the
        // dialog is dismissed whether or not the request succeeded.
        withContext(Dispatchers.Main) {
            context?.let {
                com.luck.picture.lib.utils.ToastUtils.showToast(it, if (isOk) it.getString(R.string.zl) else msg)
            }
            // The refresh event is posted only after a successful response.
            if (isOk) {
                EventBusUtil.getInstance().bus.post(EventMessage("REFRESH_NEW_USER_UI"))
            }
            dismissSafely()
        }
    }

    private suspend fun updateUserEquipment(equipment: ReMarkEquipment) {
        val response = ApiHelper.request(isConfig = false) { updateUserEquipment(equipment) }
        withContext(Dispatchers.Main) {
            // A non-blank server message is shown whether or not the call succeeded.
            if (!response.msg.isNullOrBlank()) {
                ToastUtils.showShort(response.msg)
            }
        }
    }
}
