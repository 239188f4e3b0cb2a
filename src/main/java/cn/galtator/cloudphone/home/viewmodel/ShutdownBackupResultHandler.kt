/*
 * Turns a timing pad shutdown response into one UI effect. Success posts a refresh event, code
 * 40016 posts a backup failure event carrying the pad codes and space size, and any other result
 * shows a short toast with the server message.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus

class ShutdownBackupResultHandler(
    private val response: BaseResponseV2<TimingPadBackupSpace>,
    private val req: TimingPadOnOrOffReq,
) {

    fun run() {
        if (response.isOk()) {
            // Success is checked first, so the code is compared only when isOk() is false.
            MessageBus.getInstance().defaultChannel().post(EventMessage("REFRESH_NEW_USER_UI"))
        } else if (response.code == 40016) {
            val event: EventMessage = EventMessage("shutdown_backup_cvm_fail")
            event.putStringArray("pad_code_list_extra", req.padCodes.toTypedArray())
            // If data is null the space extra is -1; otherwise it is data.size as returned.
            event.putLong("pad_code_space_extra", response.data?.size ?: -1L)
            MessageBus.getInstance().defaultChannel().post(event)
        } else {
            ToastUtils.showShort(response.msg)
        }
    }
}
