/*
 * Forwards clipboard text between this device and the cloud device through ReportSender. Creating
 * an instance registers a ReportSender callback at once, and that callback passes each incoming
 * "clipboard" message to the listener set most recently through setBoardSyncClipListener. Messages
 * that arrive before a listener is set are dropped without a log line. The GlobalConfig flags are
 * process-wide, so changing them affects every instance.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.config.global.GlobalConfig
import com.belbelio.armcloudsdk.dto.ClipBoardDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.IClipBoardListener
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson

class ClipBoardService : IClipBoardServiceManager {
    companion object {
        const val TAG = "ClipBoardService"
    }

    private var clipBoardListener: IClipBoardListener? = null

    init {
        // Parsing happens in two stages: the envelope is parsed first, then its data string is
        // parsed again as a ClipBoardDto.
        ReportSender.addCallback { message ->
            try {
                val data = message.armdevice_g() as String
                val messageReceivedDto = Gson().fromJson(data, MessageReceivedDto::class.java)
                if (messageReceivedDto.method == "clipboard") {
                    // Cloud-to-local clipboard sync may be switched off
                    if (!GlobalConfig.enableCloudToRealPhone) {
                        SdkLogger.logWithTag(
                            TAG,
                            "enableCloudToRealPhone: ${GlobalConfig.enableCloudToRealPhone}"
                        )
                    } else {
                        val clipBoardDto = GsonUtils.fromJson(
                            messageReceivedDto.data, ClipBoardDto::class.java
                        )
                        // If no listener has been set, the content is discarded without any log
                        // line.
                        clipBoardListener?.onClipBoardMessageReceived(clipBoardDto.content)
                    }
                }
            } catch (ex: Throwable) {
                LogHelper.logError(ex, StringBuilder("error: "), SdkLogger, TAG)
            }
        }
    }

    override fun enableClipboardCloudPhoneSync(enabled: Boolean) {
        GlobalConfig.enableCloudToRealPhone = enabled
    }

    override fun enableClipboardLocalPhoneSync(enabled: Boolean) {
        // Only stored here; nothing in this class reads this flag.
        GlobalConfig.enableLocalPhoneSync = enabled
    }

    override fun sendClipBoardMessage(data: String) {
        SdkLogger.log("发送剪贴板内容: $data")
        val simulationDto = SimulationDto(
            method = "clipboard",
            data = data
        )
        val json = GsonUtils.toJson(simulationDto)
        // The same SimulationDto JSON goes both to report and, addressed to GlobalConfig.targetId,
        // to send.
        ReportSender.report(json = json)
        ReportSender.send(
            GlobalConfig.targetId,
            GsonUtils.toJson(simulationDto)
        )
    }

    override fun setBoardSyncClipListener(iClipBoardListener: IClipBoardListener) {
        this.clipBoardListener = iClipBoardListener
    }
}
