package cn.galtator.cloudphone.home.rom

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.RequestUtil
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.UpdateRomRequest
import cn.galtator.cloudphone.service.vo.UpdateRomResponse
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageUpdateActivity {
    private fun doUpdate(
        imageInfo: ImageVersionListResp.ImageInfo?
    ) {
        lifecycleScope.launch(armdeviceCollect_a.armdevice_d()) {
            // With extra.padCodes set, the whole list is sent. Otherwise a one-item list is built
            // from cloudVM.padCode, and !! throws if extra, cloudVM or padCode is null.
            if (extra?.padCodes != null) {
                // req2 is kept in a field so the confirm button in showUpdateResult can resend the
                // same request.
                req2 = UpdateRomRequest(
                    extra?.padCodes!!,
                    imageInfo?.imageId
                )
            } else {
                val padCodes = arrayListOf<String>()
                padCodes.add(extra?.cloudVM?.padCode!!)
                req2 = UpdateRomRequest(
                    padCodes,
                    imageInfo?.imageId
                )
            }
            val v = RequestUtil.request {
                updateRom(
                    req2
                )
            }
            withContext(armdeviceCollect_a.armdevice_f()) {
                showUpdateResult(v)
            }
        }
    }

    private fun showUpdateResult(v: BaseResponseV2<UpdateRomResponse>) {
        if (v.isOk() && v.data != null) {
            // When isClean() is true the activity stays open. Only the positive button resends,
            // and the negative one just dismisses.
            if (v.data?.isClean() == true) {
                val dialog = MessageAlertDialog(this)
                dialog.setMessage(v.data?.message)
                    .setIcon(R.drawable.ic_update_dialog)
                    .setTitle(getString(R.string.update_dialog_title))
                    .setNegativeButton(
                        resources.getString(R.string.cancel),
                    ) { dlg, dialog_view ->
                        dlg.dismiss()

                    }
                    .setPositiveButton(R.string.confirm) { dlg, dialog_view ->
                        // Retry the same request with data wipe enabled
                        lifecycleScope.launch(armdeviceCollect_a.armdevice_d()) {
                            // This sets wipeData on the shared req2, so any later send of that
                            // object also carries true.
                            req2.wipeData = true
                            val v = RequestUtil.request { updateRom(req2) }
                            withContext(armdeviceCollect_a.armdevice_f()) {
                                handleUpdateResponse(v, dlg)
                            }
                        }
                    }
                dialog.show()
            } else {
                ToastUtils.armdevice_aq(R.string.update_request_done)
                val event = MessageEvent("createCvmSuccess")
                EventBusManager.getInstance().getEventBus().post(event)
                finish()
            }
        } else {
            // A failed or empty response ends the same way as a plain success, with the same
            // toast, "createCvmSuccess" event and finish.
            ToastUtils.armdevice_aq(R.string.update_request_done)
            val event = MessageEvent("createCvmSuccess")
            EventBusManager.getInstance().getEventBus().post(event)
            finish()
        }
    }
}
