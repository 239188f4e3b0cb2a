/*
 * Disables timed power switching for a set of pads and reports the reply on the main thread. A
 * null result from vmosHttpRequest ends the call with nothing shown. On success, a non-blank
 * message is toasted and REFRESH_NEW_USER_UI is posted on MessageBus; otherwise only the message
 * is toasted.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq

import com.luck.picture.lib.utils.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun timingPadOffAndNotify(padCodes: Array<String>, fragment: HomeFragment) {
    // The array is copied into a list because padCodeRefs takes a list; an empty array still sends
    // a request, with an empty list.
    val timerPadOnOrOffRefs = mutableListOf<String>()
    for (item in padCodes) {
        timerPadOnOrOffRefs.add(item)
    }
    val req = TimingPadOnOrOffReq(padCodeRefs = timerPadOnOrOffRefs, type = 0, enable = false)
    val response = vmosHttpRequest<BaseResponseV2<TimingPadBackupSpace>> {
        request { ServiceManager.service.timingPadOff(req) }
    } ?: return
    withContext(Dispatchers.Main) {
        if (response.isOk()) {
            // A null context means the fragment is detached, so the toast is skipped.
            if (fragment.context != null && !response.msg.isNullOrBlank()) {
                ToastUtils.showToast(fragment.context, response.msg)
            }
            MessageBus.getInstance().getBus().post(
                EventMessage(
                    "REFRESH_NEW_USER_UI"
                )
            )
        } else {
            if (fragment.context != null && !response.msg.isNullOrBlank()) {
                ToastUtils.showToast(fragment.context, response.msg)
            }
        }
    }


}
