/*
 * Bridges clipboard text between this device and the cloud side over MessageControl. From
 * construction it observes primary messages, and each one whose key is "clipboard" has its content
 * passed to the listener, but only while SdkConfig.Session.enableCloudToRealPhone is true.
 * Outgoing text goes out through sendClipBoardMessage. Both sync switches are stored in the shared
 * SdkConfig.Session. Messages that arrive before setBoardSyncClipListener is called are dropped by
 * the null-safe call.
 */
package com.galnolix.sdk.core

import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.ClipBoardDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.IClipBoardListener
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.utils.ArmLog
import com.google.gson.Gson

/**
 * 剪切板服务
 */
class ClipBoardService : IClipBoardServiceManager {
    private var clipBoardListener: IClipBoardListener? = null
    init {
        MessageControl.observePrimary {
            runCatching {
                // The observer receives a pair whose second element holds the message JSON.
                val message = it.second
                val msg = Gson().fromJson(message, MessageReceivedDto::class.java)
                if (msg.key == "clipboard") {
                    if (!SdkConfig.Session.enableCloudToRealPhone) {
                        ArmLog.w(
                            TAG,
                            "enableCloudToRealPhone: ${SdkConfig.Session.enableCloudToRealPhone}"
                        )
                    } else {
                        // msg.data is itself a JSON string, so the clipboard payload is decoded a
                        // second time into ClipBoardDto.
                        val content = msg.data
                        val event = GsonUtils.fromJson(content, ClipBoardDto::class.java)
                        clipBoardListener?.onClipBoardMessageReceived(event.content)
                    }
                }
            }.onFailure {
                // Malformed JSON or a missing field is only logged, so one bad message does not
                // stop the observer.
                ArmLog.e(TAG, "error: ${it.stackTraceToString()}")
            }
        }
    }

    override fun enableClipboardLocalPhoneSync(enable: Boolean) {
        // The flag is only stored here; this class does not read enableRealPhoneToCloud itself.
        SdkConfig.Session.enableRealPhoneToCloud = enable
    }

    override fun enableClipboardCloudPhoneSync(enable: Boolean) {
        SdkConfig.Session.enableCloudToRealPhone = enable
    }

    override fun sendClipBoardMessage(data: String) {
        ArmLog.i("发送剪贴板内容: $data")
        val msg = SimulationDto(msgType = "clipboard", content = data)
        // The same JSON is sent twice: once through sendMsg's default recipient, and once to
        // SdkConfig.Session.targetUserId.
        MessageControl.sendMsg(msg = GsonUtils.toJson(msg))
        MessageControl.sendMsg(SdkConfig.Session.targetUserId, GsonUtils.toJson(msg))
    }

    override fun setBoardSyncClipListener(iClipBoardListener: IClipBoardListener) {
        this.clipBoardListener = iClipBoardListener
    }

    companion object {
        private const val TAG = "ClipBoardService"
    }
}
