/*
 * Adapts the common cloud-control interface to the Tencent cloud-rendering SDK. Stop requests for
 * messages, location and vibration go to the MessageControl, LocationTracker and VibrationHelper
 * singletons. Vibrator dither and manager shutdown go through iRtcCloudControl with safe calls, so
 * they do nothing while that reference is null. Vibration settings are applied on the main
 * dispatcher. The three nested callback classes send the results of HTTP log upload, the video
 * stream profile request and a custom data channel to the SDK logger only.
 */
package com.belbelio.armcloudsdk.control

import android.view.ViewGroup
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.core.HttpCallback
import com.galnolix.sdk.u406u4c0u4cf.LocationTracker
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.core.SdkLogger
import com.galnolix.sdk.u406u4c0u4cf.VibrationHelper
import com.tencent.tcr.sdk.api.AsyncCallback
import com.tencent.tcr.sdk.api.CustomDataChannel
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TencentCloudControlImpl : IGalnoLixCommonControl {
    private fun startLocation() {
    }

    override fun setSensorSpeed(level: Int) {
    }

    override fun updateAudioSource(type: AudioType) {

    }

    override suspend fun startMessage() {
    }

    override suspend fun cameraMessage(folderPath: String, type: Int, data: Int) {
    }

    override suspend fun musicMessage(folderPath: String, status: Int) {
    }

    override suspend fun filesMessage(folderPath: String, status: Int) {
    }

    private fun captureVideoAndAudio(video: Boolean, audio: Boolean, dataChannel: Boolean) {
        com.belbelio.armcloudsdk.common.setStartCapture(true)
        iRtcCloudControl?.audioCapture?.startCapture()
        iRtcCloudControl?.videoCapture?.startCapture()
        iRtcCloudControl?.dataChannel?.startChannel()
        val screenShareEvent = ScreenShareEvent(functionType = APICoreConstants.KEY_START_CAPTURE)
        MessageHelper.updateCommonInfoValue(screenShareEvent.toJSONObject())
    }

    override fun stopVideoAndAudio() {

    }

    override fun stopMessages() {
        MessageControl.stop()
    }

    override fun stopLocation() {
        LocationTracker.stop()
    }

    override fun inflaterClose() {
    }

    override suspend fun configVibration(
        strength: Int?,
        rate: Int?,
        outerView: ViewGroup?,
        argbColor: Int?
    ) {
        // Android allows view access only on the main thread, and outerView is handed to
        // setConfig, so this block runs there. With immediate, a caller already on Main is not
        // redispatched, and setConfig runs synchronously in that case.
        withContext(Dispatchers.Main.immediate) {
            VibrationHelper.setConfig(
                strength = strength,
                rate = rate,
                outerView = outerView,
                argbColor = argbColor
            )
        }
    }

    override fun setBitrate(bitRate: Int) {
    }

    override suspend fun openVibratorDitherMessage(duration: Long, intensity: Int) {
        // Because of the safe call, the request is dropped without error if iRtcCloudControl is
        // null. Duration and intensity are passed on unchanged.
        iRtcCloudControl?.openVibratorDitherMessage(duration, intensity)

    }

    override fun closeVibratorDitherMessage() {
        iRtcCloudControl?.closeVibratorDitherMessage()
    }

    override fun setMaxFps(maxFps: Int) {
    }

    override fun stopVibration() {
        VibrationHelper.stop()
    }

    override fun stopManager() {
        // The let on the safe call runs stop only when iRtcCloudControl is non-null, so a null
        // reference makes this a no-op.
        iRtcCloudControl?.let { control ->
            control.stop()
        }
    }

    override fun onDestroy() {
    }

    class ReportCallback : HttpCallback<HttpData<Any>> {
        override fun onFailure(e: Throwable?) {
            SdkLogger.debug("VolcanoCloudControlImpl", "日志上报失败")
        }

        override fun onSuccess(data: HttpData<Any>?) {
            SdkLogger.debug("VolcanoCloudControlImpl", "日志上报成功")
        }
    }

    /**
     * Logs the outcome of a videoStreamProfileId request. On failure, the first argument is the
     * numeric code, which is logged next to the message.
     */
    class ProfileIdCallback : AsyncCallback<String> {
        override fun onSuccess(s: String?) {
            SdkLogger.info("TencentControlImpl", "videoStreamProfileId Success msg: $s")
        }

        override fun onFailure(i: Int, s: String?) {
            SdkLogger.info(
                "TencentControlImpl",
                "videoStreamProfileId Failure code:$i msg: $s"
            )
        }
    }

    /**
     * This observer for custom data channels only logs. The log text is the same whatever
     * channelId is reported.
     */
    class DataChannelObserver : CustomDataChannel.Observer {
        /**
         * 通道连接成功
         */
        override fun onConnected(channelId: Int) {
            SdkLogger.debug(
                "TencentControlImpl",
                "Multi DataChannel onConnected"
            )
        }

        /**
         * 通道连接失败
         */
        override fun onError(code1: Int, code2: Int, msg: String?) {
            SdkLogger.debug(
                "TencentControlImpl",
                "Multi DataChannel onError code1:$code1 code2:$code2 msg: $msg"
            )
        }

        /**
         * 收到点对点消息。
         *
         * @param channelId  数据通道id
         * @param dataBuffer Buffer类型的message.
         */
        override fun onMessage(channelId: Int, dataBuffer: ByteBuffer?) {
            // Decodes the buffer's remaining bytes as UTF-8 and advances its position to the
            // limit. Malformed sequences become replacement characters; for example, bytes 0x68
            // 0x69 give "hi".
            val str = StandardCharsets.UTF_8.decode(dataBuffer).toString()
            // The current thread is appended so the log shows which thread the SDK delivers
            // messages on.
            SdkLogger.debug(
                "TencentControlImpl",
                "Multi 收到点对点消息:$str ${Thread.currentThread()}"
            )
        }
    }
}
