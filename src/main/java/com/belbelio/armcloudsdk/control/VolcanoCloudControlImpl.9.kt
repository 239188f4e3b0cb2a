package com.belbelio.armcloudsdk.control

import android.Manifest
import android.content.pm.PackageManager
import android.util.SparseArray
import com.belbelio.armcloudsdk.config.StreamConfig
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IExecuteAdbCommandCallback
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.galnolix.sdk.core.ArmLog
import com.galnolix.sdk.core.ClipBoardService
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.u406u4c0u4cf.VideoFrameSink
import java.lang.ref.WeakReference
import kotlin.reflect.KFunction

class VolcanoCloudControlImpl() : ICloudControl {

    companion object {
        const val TAG = "VolcanoCloudControlImpl"
        const val AUDIO_REQUEST_CODE = 0x12
        const val VIDEO_REQUEST_CODE = 0x11
        const val AUDIO_AND_VIDEO_REQUEST_CODE = 0x13
    }

    @JvmField
    var locationService: ILocationService? = null
    @JvmField
    var videoWidth: Int? = null
    @JvmField
    var videoHeight: Int? = null
    @JvmField
    var isFront: Boolean = false
    @JvmField
    var playerListener: IPlayerListener? = null
    @JvmField
    var clipBoardService: ClipBoardService? = null
    @JvmField
    var localInputManager: ILocalInputManager? = null
    @JvmField
    var streamListener: IStreamListener? = null
    @JvmField
    var streamProfileChangeCallBack: StreamProfileChangeCallBack? = null
    @JvmField
    var executeAdbCommandCallback: IExecuteAdbCommandCallback? = null
    @JvmField
    var autoRecycleTimeCallback: SetAutoRecycleTimeCallback? = null
    @JvmField
    var screenShotCallBack: ScreenShotCallBack? = null
    @JvmField
    var locationEventListener: LocationEventListener? = null
    @JvmField
    var messageChannel: IMessageChannel? = null
    /**
     * Starts at 0 and is returned as is by getStatus.
     */
    @JvmField
    var status: Int = 0
    @JvmField
    var injectVideoListener: IInjectVideoListener? = null
    @JvmField
    var rtcCloudControlManager: IRtcCloudControlManager? = null


    @JvmField
    var contextClickListener: OnContextClickListener? = null

    // Calls waiting for a permission grant, keyed by request code
    @JvmField
    var pendingRequests = SparseArray<Pair<KFunction<Unit>, Array<Any>>>()


    override fun getClipBoardServiceManager(): IClipBoardServiceManager? {
        ArmLog.info(TAG, "getClipBoardServiceManager mClipBoardService:$clipBoardService")
        return clipBoardService
    }

    override fun getLocalInputManager(): ILocalInputManager? {
        ArmLog.info(TAG, "getLocalInputManager mLocalInputManager:$localInputManager")
        return localInputManager
    }

    override fun getLocationServer(): ILocationService? {
        ArmLog.info(TAG, "getLocationServer mLocationService:$locationService")
        return locationService
    }

    override fun getMessageChannel(): IMessageChannel? {
        ArmLog.info(TAG, "getMessageChannel mMessageChannel:$messageChannel")
        return messageChannel
    }

    override fun getStatus(): Int {
        return status
    }

    override fun muteAudio(isMute: Boolean) {
        ArmLog.info(TAG, "muteAudio isMute:$isMute")
        rtcCloudControlManager?.muteAudio(isMute)
        // Map the RTC play state to the stream type name
        when( rtcCloudControlManager?.state){
            6-> {
                StreamConfig.State.instance.state = "audio"
            }
            3-> {
                StreamConfig.State.instance.state = "both"
            }
            7-> {
                StreamConfig.State.instance.state = "video"
            }
            else-> {
                StreamConfig.State.instance.state = "unknown"
            }
        }

    }

    override fun muteVideo(isMute: Boolean) {
        ArmLog.info(TAG, "muteVideo isMute:$isMute")
        rtcCloudControlManager?.muteVideo(isMute)
        // Map the RTC play state to the stream type name
        when( rtcCloudControlManager?.state){
            6-> {
                StreamConfig.State.instance.state = "audio"
            }
            3-> {
                StreamConfig.State.instance.state = "both"
            }
            7-> {
                StreamConfig.State.instance.state = "video"
            }
            else-> {
                StreamConfig.State.instance.state = "unknown"
            }
        }
    }

    /**
     * Any exception is logged and not passed back to the caller. An empty result array ends the
     * handling here, and nothing is dispatched.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        runCatching {
            if (grantResults.isEmpty()) return@runCatching
            //单个权限
            if (grantResults.size == 1) {
                if (grantResults[0]!=PackageManager.PERMISSION_GRANTED) {
                    return@runCatching
                }
                handlePermissionResult(requestCode)
            }

            //多个权限
            if (grantResults.size > 1) {
                // With several permissions, any single denial blocks the stored call.
                var hasPermissions = !grantResults.any {
                     it== PackageManager.PERMISSION_DENIED
                }
                if (hasPermissions) {
                    handlePermissionResult(requestCode)
                }
            }
        }.onFailure{
            ArmLog.error(TAG, "error: ${it.message}")
        }
    }


    override fun pause() {
        ArmLog.info("VolcanoCloudControlImpl", "pause")
        // Runs in order: the cloud stream is stopped, then the RTC side is paused, then the
        // listener is told. status changes only after all three.
        controlCloudStream(false)
        rtcCloudControlManager?.pause()
        streamListener?.onStreamPaused()
        // paused state
        status = 5
    }

    override fun rotate(rotationType: Int) {
        ArmLog.info(TAG, "rotate rotationType:$rotationType")
        contextClickListener?.setRotation(rotationType)
    }

    override fun setAutoRecycleTimeCallback(autoRecycleTimeCallback: SetAutoRecycleTimeCallback) {
        ArmLog.info(TAG, "setAutoRecycleTimeCallback autoRecycleTimeCallback:$autoRecycleTimeCallback")
        this.autoRecycleTimeCallback = autoRecycleTimeCallback
    }

    override fun setExecuteAdbCommandCallback(iExecuteAdbCommandCallback: IExecuteAdbCommandCallback) {
        this.executeAdbCommandCallback =iExecuteAdbCommandCallback
    }

    override fun setInjectVideoListener(iInjectVideoListener: IInjectVideoListener) {
        this.injectVideoListener = iInjectVideoListener
    }

    override fun setLocationEventListener(locationEventListener: LocationEventListener) {
        ArmLog.info(TAG, "setLocationEventListener locationEventListener:$locationEventListener")
        this.locationEventListener = locationEventListener
    }

    override fun setPlayListener(playerListener: IPlayerListener) {
        ArmLog.info(TAG, "setPlayListener playerListener:$playerListener")
        this.playerListener = playerListener
    }

    override fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack) {
        ArmLog.info(TAG, "setScreenShotCallBack screenShotCallBack:$screenShotCallBack")
        this.screenShotCallBack = screenShotCallBack
    }

    override fun setStreamListener(streamListener: IStreamListener) {
        ArmLog.info(TAG, "setStreamListener streamListener:$streamListener")
        this.streamListener = streamListener
    }

    override fun setStreamProfileChangeCallBack(streamProfileChangeCallBack: StreamProfileChangeCallBack) {
        ArmLog.info(TAG, "setStreamProfileChangeCallBack streamProfileChangeCallBack:$streamProfileChangeCallBack")
        this.streamProfileChangeCallBack = streamProfileChangeCallBack
    }

    /**
     * Picks one request code from the two flags: both gives 0x13, video only 0x11, audio only
     * 0x12. In the else branch at most one flag is true, so only one of the two assignments runs.
     */
    override fun startCaptureVideoAndAudio(isOpenVideo: Boolean, isOpenAudio: Boolean) {
        ArmLog.info(TAG, "startCaptureVideoAndAudio isOpenVideo:$isOpenVideo isOpenAudio:$isOpenAudio isFront:$isFront")

        // 至少有视频或者音频权限
        val permissions: ArrayList<String> = arrayListOf()
        var mathRequestCode = AUDIO_AND_VIDEO_REQUEST_CODE
        if (isOpenVideo && isOpenAudio) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.RECORD_AUDIO)
        } else {
            if (isOpenVideo) {
                permissions.add(Manifest.permission.CAMERA)
                mathRequestCode = VIDEO_REQUEST_CODE
            }
            if (isOpenAudio) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
                mathRequestCode = AUDIO_REQUEST_CODE
            }
        }
        // Neither flag set means nothing to capture, so no permission request is made.
        if (permissions.isEmpty()) return

        // Check and request permissions if needed
        if (!checkPermissions(permissions.toTypedArray(), requestCode =  mathRequestCode)) {
            // Stores this method and its flags under the request code so the same call can run
            // again once permission is granted. A later call with the same code replaces the
            // earlier entry. isFront is not stored and is read again when the call runs.
            pendingRequests.put(mathRequestCode, VolcanoCloudControlImpl::startCaptureVideoAndAudio to arrayOf<Any>(isOpenVideo, isOpenAudio))
            return
        }


        // Permission check passed, start capture
        captureVideoAndAudio(isOpenVideo, isOpenAudio, isFront)
    }

    /**
     * The flags are handled independently, and with both false nothing happens. Capture is stopped
     * before the stream stops being published.
     */
    override fun stopRecord(isVideo: Boolean, isAudio: Boolean) {
        ArmLog.info(TAG, "stopRecord")
        if (isVideo) {
            rtcCloudControlManager?.videoCapture(false)
            rtcCloudControlManager?.publishVideoStream(false)
        }
        if (isAudio) {
            rtcCloudControlManager?.audioCapture(false)
            rtcCloudControlManager?.publishAudioStream(false)
        }

    }

    override fun streamType(type: String) {
        ArmLog.info(TAG, "streamType type:$type")
        // The type string is stored even when it matches none of the branches below. In that case
        // no RTC call is made.
        StreamConfig.State.instance.state = type
        when (type) {
            "audio" -> {
                // Only mutes video. Audio is not unmuted here.
                rtcCloudControlManager?.muteVideo(true)
            }

            "video" -> {
                rtcCloudControlManager?.muteAudio(true)
            }

            "both" -> {
               rtcCloudControlManager?.resumePlay()
            }
            "unknown" -> {
                rtcCloudControlManager?.pause()
            }
        }
    }

    override fun switchCamera(isBack: Boolean) {
        ArmLog.info(TAG, "switchCamera isBack:$isBack")
        rtcCloudControlManager?.switchCamera(isBack)
    }



    /**
     * Holds the control weakly so the sink does not keep it alive. Once the control is collected,
     * frames are dropped.
     */
    class FrameSinkImpl (@JvmField val controlRef: WeakReference<ICloudControl>) : VideoFrameSink() {
        override fun onFrame(byteBuffer: ByteArray, width: Int, height: Int) {
            val control = controlRef.get()
            if (control is VolcanoCloudControlImpl) {
                // The frame is forwarded before the size fields are updated. While onVideoFrame
                // runs, videoWidth and videoHeight still hold the previous frame's size, and both
                // are null on the first frame.
                control.onVideoFrame(byteBuffer)

                control.videoWidth = width
                control.videoHeight = height
            }
        }
    }

}
