/*
 * Adapts the common cloud-control interface to the GalnoLix backend by forwarding several calls
 * directly to the GalnoLixControl object: audio source changes, stopping capture, bitrate, maximum
 * frame rate and teardown. Arguments pass through unchanged, so any range handling happens in
 * GalnoLixControl. The nested ReportCallback only writes a debug log line when an HTTP log-upload
 * request succeeds or fails.
 */
package com.belbelio.armcloudsdk.control

import android.view.ViewGroup
import com.belbelio.armcloudsdk.net.HttpData
import com.galnolix.sdk.core.HttpCallback
import com.galnolix.sdk.core.SdkLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalnoLixControlImpl : IGalnoLixCommonControl {
    private fun startLocation() {
    }

    override fun setSensorSpeed(level: Int) {
    }

    override fun updateAudioSource(type: AudioType) {
        // The call is forwarded as-is. This class has no fields, so the current audio source is
        // held only in GalnoLixControl.
        GalnoLixControl.updateAudioSource(type)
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
        // The start-capture flag is raised before the capture call, so it stays set even if
        // GalnoLixControl.captureVideoAndAudio throws.
        com.belbelio.armcloudsdk.common.setStartCapture(true)
        GalnoLixControl.captureVideoAndAudio(video, audio, dataChannel)
    }

    override fun stopVideoAndAudio() {
        GalnoLixControl.stopVideoAndAudio()
    }

    override fun stopMessages() {

    }

    override fun stopLocation() {

    }

    override fun inflaterClose() {
    }

    override suspend fun configVibration(
        strength: Int?,
        rate: Int?,
        outerView: ViewGroup?,
        argbColor: Int?
    ) {
        withContext(Dispatchers.Main.immediate) {
        }
    }

    override fun setBitrate(bitRate: Int) {
        // Passed on unchanged with no range check here; GalnoLixControl receives bitRate as given.
        GalnoLixControl.setBitRate(bitRate)
    }

    override suspend fun openVibratorDitherMessage(duration: Long, intensity: Int) {

    }

    override fun closeVibratorDitherMessage() {

    }

    override fun setMaxFps(maxFps: Int) {
        // No clamping here; maxFps reaches GalnoLixControl as given, zero or negative included.
        GalnoLixControl.setMaxFps(maxFps)
    }

    override fun stopVibration() {
    }

    override fun stopManager() {
    }

    override fun onDestroy() {
        // Teardown is delegated entirely, because this instance holds no fields or resources of
        // its own to release.
        GalnoLixControl.onDestroy()
    }

    /**
     * As a nested class, it can be created without an outer instance. Both outcomes only log:
     * neither the exception nor the response data is inspected.
     */
    class ReportCallback : HttpCallback<HttpData<Any>> {
        override fun onFailure(e: Throwable?) {
            SdkLogger.debug("VolcanoCloudControlImpl", "日志上报失败")
        }

        override fun onSuccess(data: HttpData<Any>?) {
            SdkLogger.debug("VolcanoCloudControlImpl", "日志上报成功")
        }
    }
}
