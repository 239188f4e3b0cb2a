/*
 * Builds a random-update ROM request keeping the given SDK ints and stores it in updateRequest,
 * where upgradeRomWithContext reads it. On success it shows a toast, posts a createCvmSuccess
 * event and closes the activity.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.vo.UpdateRomRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.MessageEvent

internal suspend fun ImageUpdateActivity.updateRandomRom(
    keepKeys: List<Int>
) {
    if (extraData?.podIdList != null) {
        val req = UpdateRomRequest(extraData?.podIdList!!, randomUpdate = true, sdkints = keepKeys)
        updateRequest = req
    } else {
        // Without a pod list, the single-element list holds the cloud VM's pad code, and a null VM
        // or pad code throws here.
        val req = UpdateRomRequest(arrayListOf(extraData?.cloudVm?.padCode!!), randomUpdate = true, sdkints = keepKeys)
        updateRequest = req
    }
    val resp = upgradeRomWithContext()
    // A failed response does nothing more, so the activity stays open.
    if (resp.isOk) {
        ToastUtils.showShort(R.string.update_success)
        EventBusHelper.instance().bus().post(MessageEvent("createCvmSuccess"))
        finish()
    }
}
