/*
 * Carries app messages both ways over MessageControl. sendMessage puts the fields into a map typed
 * "message", wraps it in a SimulationDto with eventType "eventSdk", and sends it to
 * GalnoLixConfig.serviceName and to the default target. Incoming data comes from the primary
 * observer that is registered at construction. Its payload is parsed as a MessageReceivedDto and
 * handed to the current listener only when its key is "message". Messages that arrive while no
 * listener is set are dropped.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.utils.ArmLog
import com.google.gson.Gson
import java.util.HashMap

class MessageChannelImpl : IMessageChannel {

    private var messageReceiver: IMessageChannel.IMessageReceiver? = null

    init {
        // Each instance registers its own observer when it is built; only the second element of
        // the pair is used.
        MessageControl.observePrimary { data -> handleMessage(data.second) }
    }

    override fun sendMessage(dataType: Int, data: String, binderService: String, packageName: String) {
        val dataMap = HashMap<String, Any>()
        dataMap["type"] = "message"
        dataMap["dataType"] = dataType
        dataMap["data"] = data
        dataMap["binderService"] = binderService
        dataMap["packageName"] = packageName
        val content = GsonUtils.toJson(dataMap)
        val siteAdb = SimulationDto(eventType = "eventSdk", content = content)
        val message = GsonUtils.toJson(siteAdb)
        MessageControl.sendMsg(GalnoLixConfig.serviceName, message)
        MessageControl.sendMsg(msg = message)
    }

    override fun setMessageListener(messageReceiver: IMessageChannel.IMessageReceiver?) {
        this.messageReceiver = messageReceiver
    }

    private fun handleMessage(data: Any?) {
        try {
            // The cast and the parse sit inside the try, so a non-String payload or malformed JSON
            // is logged and dropped instead of escaping the observer.
            val messageReceivedDto = Gson().fromJson(data as String, MessageReceivedDto::class.java)
            if (messageReceivedDto.key == "message") {
                messageReceiver?.onReceiveMessage(messageReceivedDto.data)
            }
        } catch (t: Throwable) {
            ArmLog.e(TAG, "error: " + t.message)
        }
    }

    companion object {
        const val TAG = "MessageChannel"
    }
}
