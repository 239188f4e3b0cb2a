/*
 * Handles a ROM update result. On success it shows a long toast, posts a createCvmSuccess event on
 * the default event bus, finishes the activity and dismisses the dialog.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.UpdateRomResponse
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage

internal class UpdateRomResultUi(private val response: BaseResponseV2<UpdateRomResponse>, private val activity: ImageUpdateActivity, private val dialog: BaseAlertDialogKt) {
    fun run() {
        // On a failed response nothing changes here, so the activity and the dialog both stay
        // open.
        if(response.isOk){
            ToastUtils.showLong(R.string.jE)
            val event = EventMessage("createCvmSuccess")
            EventBus.getDefault().getBus().post(event)
            activity.finish()
            dialog.dismiss()
        }
    }
}
