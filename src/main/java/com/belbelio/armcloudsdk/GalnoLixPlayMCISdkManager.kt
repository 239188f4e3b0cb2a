/*
 * Wraps a process-wide engine behind a per-instance facade whose main path is init, then play.
 * init reads a loosely typed parameter map and validates the required entries through checkParams.
 * On success it stores the client callback, fills a PhonePlayConfig.Builder from whichever
 * optional entries have the expected type, and attaches a stream listener. play builds the
 * configuration from that builder and starts the engine with a listener that forwards warnings,
 * errors, network and multi-phone events. Only once the engine reports play success are the
 * message channel, clipboard and stream-profile listeners attached. Most other methods hand their
 * arguments straight to GalnoLixEngine and need no state from this class.
 */
package com.belbelio.armcloudsdk

import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.IClipBoardListener
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.belbelio.armcloudsdk.innerapi.ICloudCoreManagerStatusListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.INetworkQualityListener
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.IUploadFileManager
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.PlaySdkCallbackInterface
import com.belbelio.armcloudsdk.innerapi.PreLoadListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.belbelio.armcloudsdk.manager.UploadFileManager
import com.blankj.utilcode.util.StringUtils
import java.nio.ByteBuffer

/**
 * Thin facade over GalnoLixEngine. It keeps the builder made by init and the callback that engine
 * events are forwarded to. Until init succeeds, play does nothing and no events reach the caller.
 */
class GalnoLixPlayMCISdkManager {
    /**
     * Set by each successful init and read by play. It stays null until init passes validation,
     * and play returns early while it is null.
     */
    private var builder: PhonePlayConfig.Builder? = null
    /**
     * All forwarding listeners read this field when an event arrives rather than capturing it at
     * registration. A later successful init therefore redirects events that come from listeners
     * registered earlier.
     */
    private var mPlaySdkCallbackInterface: PlaySdkCallbackInterface? = null

    companion object {
        /**
         * Pre Load
         */
        @Keep
        @JvmStatic
        fun preLoad(mContext: Application, params: HashMap<String, Any>) {
            // A missing or null entry gives no listener. A non-null entry that is not a
            // PreLoadListener makes the cast throw ClassCastException before prepare is called.
            val preLoadListener = if (params["preLoadListener"] == null) null else params["preLoadListener"] as PreLoadListener
            GalnoLixEngine.prepare(mContext, object : ICloudCoreManagerStatusListener {
                override fun onPrepared() {
                    // Readiness is reported as code 0 with an empty message. Nothing in this
                    // method reports a failure to the listener.
                    preLoadListener?.onLoad(0, "")
                }
            })
        }

        /**
         * get playEngine state
         */
        @get:Keep
        @JvmStatic
        val engineState: Int
            get() = GalnoLixEngine.engineState
    }

    fun setStreamConfig(
        @IntRange(from = 7, to = 20) definition: Int,
        @IntRange(from = 1, to = 9) frameRateId: Int,
        @IntRange(from = 1, to = 15) bitrateId: Int
    ) {
        // The IntRange bounds are annotations checked by lint, not at runtime, so out-of-range
        // values reach the engine unchanged.
        GalnoLixEngine.videoStreamProfileId(definition, frameRateId, bitrateId)
    }

    fun setStreamConfig(videoDefinitionEnum: VideoDefinitionEnum) {
        // This overload sets the stream profile from a single enum value instead of three separate
        // ids.
        GalnoLixEngine.videoStreamProfileId(videoDefinitionEnum)
    }

    /**
     * Checks each argument first for null and then for its expected type, in the order context,
     * token, userId, padCode, clientType, container. The first failure reports onInit with code
     * 10000 and a localized message, and later arguments are not examined. For example, token = 5
     * passes the context checks and then fails the String check with the tokenType message. With a
     * null sdkCallback a failure only returns false, and nothing is reported.
     */
    private fun checkParams(
        mContext: Any?,
        token: Any?,
        userId: Any?,
        padCode: Any?,
        clientType: Any?,
        container: Any?,
        sdkCallback: PlaySdkCallbackInterface?,
    ): Boolean {
        if (null == mContext) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.contextNull))
            return false
        }
        if (mContext !is FragmentActivity) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.contextType))
            return false
        }
        if (null == token) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.tokenNull))
            return false
        }
        if (token !is String) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.tokenType))
            return false
        }
        if (null == userId) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.userIdNull))
            return false
        }
        if (userId !is String) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.userIdType))
            return false
        }
        if (null == padCode) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.padCodeNull))
            return false
        }
        if (padCode !is String) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.padCodeType))
            return false
        }
        if (null == clientType) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.clientTypeNull))
            return false
        }
        if (clientType !is String) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.clientTypeType))
            return false
        }
        if (null == container) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.containerNull))
            return false
        }
        if (container !is ViewGroup) {
            sdkCallback?.onInit(10000, StringUtils.getString(R.string.containerType))
            return false
        }
        return true
    }

    /**
     * Called from onPlaySuccess, so each play success registers new listener objects on the
     * engine.
     */
    private fun initListener() {
        GalnoLixEngine.apply {
            setStreamProfileChangeListener(object : StreamProfileChangeCallBack {
                override fun onVideoStreamProfileChange(isChanged: Boolean, from: String, current: String) {
                    mPlaySdkCallbackInterface?.onControlVideo(from, current)
                }
            })

            // The message channel may be null, for example before the engine provides one. In that
            // case no message listener is attached, and transparent messages are not forwarded.
            val messageChannel: IMessageChannel? = getMessageChannel()
            messageChannel?.setMessageListener(object : IMessageChannel.IMessageReceiver {
                override fun onReceiveMessage(message: String) {
                    mPlaySdkCallbackInterface?.onTransparentMsg(message)
                }

            })
            // Same null rule as the message channel. Clipboard data from the cloud side reaches
            // onOutputClipper only if the manager exists at play-success time.
            val clipboardServiceManager: IClipBoardServiceManager? = getClipBoardServiceManager()
            clipboardServiceManager?.setBoardSyncClipListener(object : IClipBoardListener {
                override fun onClipBoardMessageReceived(data: String) {
                    mPlaySdkCallbackInterface?.onOutputClipper(data)
                }
            })

        }
    }

    fun audioPauseOrResume(isResume: Boolean) {
        // The flag is inverted for the engine: isResume = true calls muteAudio(false).
        GalnoLixEngine.muteAudio(!isResume)
    }

    /**
     * Set the automatic recycle time of the cloud machine
     */
    fun autoRecycleTime(recycleTime: Int) {
        GalnoLixEngine.autoRecycleTime(recycleTime)
    }

    fun enableAccelerometerSensor(enable: Boolean) {
        GalnoLixEngine.enableAccelerometerSensor(enable)
    }

    fun enableCamera(isEnable: Boolean) {
        GalnoLixEngine.enableCamera(isEnable)
    }

    fun enableGyroscopeSensor(enable: Boolean) {
        GalnoLixEngine.enableGyroscopeSensor(enable)
    }

    fun enableLocalKeyboard(enable: Boolean) {
        GalnoLixEngine.enableLocalKeyboard(enable)
    }

    fun enableMic(isEnable: Boolean) {
        GalnoLixEngine.enableMic(isEnable)
    }

    fun enableVibrator(enable: Boolean) {
        GalnoLixEngine.enableVibrator(enable)
    }

    fun getAutoRecycleTime(): Int {
        // The value comes straight from the engine. This class does not remember what was passed
        // to autoRecycleTime or to the builder.
        return GalnoLixEngine.getAutoRecycleTime()
    }

    fun getClipBoardServiceManager(): IClipBoardServiceManager? {
        return GalnoLixEngine.getClipBoardServiceManager()
    }

    /**
     * @return local input manager
     */
    fun getLocalInputManager(): ILocalInputManager? {
        return GalnoLixEngine.getLocalInputManager()
    }

    /**
     * @return get location server
     */
    fun getLocationServer(): ILocationService? {
        return GalnoLixEngine.getLocationServer()
    }

    fun getMessageChannel(): IMessageChannel? {
        return GalnoLixEngine.getMessageChannel()

    }

    fun getStatus(): Int {
        // Reads the engine's status property each time, with no caching here.
        return GalnoLixEngine.status
    }

    /**
     * Returns the manager for uploading files to the cloud phone.
     */

    fun getUploadManager(context: Application): IUploadFileManager {
        // Each call creates a new UploadFileManager bound to the given Application, and no instance is
        // cached here.
        return UploadFileManager(context)
    }

    /**
     * Checks the params and builds the player configuration from them.
     */

    fun init(params: HashMap<String, Any>) {
        // Required keys are context, token, userId, padCode, clientType and container. Every other
        // key read below is optional.
        val mContext = params["context"]
        val token = params["token"]
        val userId = params["userId"]
        val padCode = params["padCode"]
        val clientType = params["clientType"]
        val container = params["container"]
        val useP2P = params["useP2P"]

        // A non-null sdkCallback entry of the wrong type throws ClassCastException here, before
        // any validation runs.
        val sdkCallback = if (params["sdkCallback"] == null) null else params["sdkCallback"] as PlaySdkCallbackInterface
        val result = checkParams(mContext, token, userId, padCode, clientType, container, sdkCallback)
        if (!result) {
            return
        }
        // Assigned only after validation. A failed init leaves the previous callback and builder
        // in place, so a later play still uses the last successful configuration.
        mPlaySdkCallbackInterface = sdkCallback
        // A fresh builder replaces any earlier one, so options from a previous init do not carry
        // over.
        builder = PhonePlayConfig.Builder()
        // These casts cannot fail, because checkParams has already confirmed each type.
        builder!!
            .context(mContext as FragmentActivity)
            .userId(userId as String)
            .padCode(padCode as String)
            .token(token as String)
            .clientType(clientType as String)
            .container(container as ViewGroup)

        // Each optional setting follows the same pattern: a missing value or one of the wrong type
        // is silently skipped, and the builder keeps its own default.
        if (useP2P != null && useP2P is Boolean) {
            builder?.useP2P(useP2P)
        }
        /**
         * multiControl: whether several cloud phones are controlled at once
         */
        val multiControl = params["enableMultiControl"]
        if (multiControl != null && multiControl is Boolean) {
            builder?.enableMultiControl(multiControl)
        }
        /**
         * Pad codes of the cloud phones to show
         */
        val padCodes = params["padCodes"]
        // A list counts only if it is non-empty. An empty list is ignored, just like a missing
        // key.
        if (padCodes != null && padCodes is List<*> && padCodes.isNotEmpty()) {
            builder?.setPadCodes(padCodes as MutableList<String>)
        }
        /**
         * Set the initial rotation of the player view
         */
        val rotation = params["rotation"]
        if (rotation != null && rotation is Int) {
            builder?.rotation(rotation)
        }


        /**
         * Initial resolution, frame rate and bitrate of the stream
         */
        val resolution = params["resolution"]
        val frameRate = params["frameRate"]
        val bitrate = params["bitrate"]
        // All three values must be Int, or none is applied. For example, resolution = 10 and
        // frameRate = 5 with no bitrate entry leaves the builder's profile unchanged.
        if (resolution != null && resolution is Int && frameRate != null && frameRate is Int && bitrate != null && bitrate is Int) {
            builder?.videoStreamProfileId(resolution, frameRate, bitrate)
        }

        /**
         * enable Gyroscope Sensor
         */
        val gyroscope = params["enableGyroscopeSensor"]
        if (gyroscope != null && gyroscope is Boolean) {
            builder?.enableGyroscopeSensor(gyroscope)
        }

        /**
         * enable Accelerometer Sensor
         */
        val accelerometer = params["enableAccelerometerSensor"]
        if (accelerometer != null && accelerometer is Boolean) {
            builder?.enableAccelerometerSensor(accelerometer)
        }

        /**
         * enable vibrator
         */
        val vibrator = params["enableVibrator"]
        if (vibrator != null && vibrator is Boolean) {
            builder?.enableVibrator(vibrator)
        }

        /**
         * enable locationService
         */
        val locationService = params["enableLocationService"]
        if (locationService != null && locationService is Boolean) {
            builder?.enableLocationService(locationService)
        }

        /**
         * enable LocalKeyboard
         */
        val localKeyboard = params["enableLocalKeyboard"]
        if (localKeyboard != null && localKeyboard is Boolean) {
            builder?.enableLocalKeyboard(localKeyboard)
        }

        /**
         * enable clipboard cloud phone sync
         */
        val clipboardCloud = params["enableClipboardCloudPhoneSync"]
        if (clipboardCloud != null && clipboardCloud is Boolean) {
            builder?.enableClipboardCloudPhoneSync(clipboardCloud)
        }

        /**
         * enable clipboard local phone sync
         */
        val clipboardLocal = params["enableClipboardLocalPhoneSync"]
        if (clipboardLocal != null && clipboardLocal is Boolean) {
            builder?.enableClipboardLocalPhoneSync(clipboardLocal)
        }

        /**
         * enable Camera
         */
        val camera = params["enableCamera"]
        if (camera != null && camera is Boolean) {
            builder?.enableCamera(camera)
        }

        /**
         * enable Mic
         */
        val mic = params["enableMic"]
        if (mic != null && mic is Boolean) {
            builder?.enableMic(mic)
        }

        /**
         * set stream type
         */
        val streamType = params["streamType"]
        if (streamType != null && streamType is String) {
            builder?.streamType(streamType)
        }

        /**
         * video render mode
         */
        val renderMode = params["renderMode"]
        if (renderMode != null && renderMode is Int) {
            builder?.videoRenderMode(renderMode)
        }

        /**
         * video rotation mode
         */
        val videoRotationMode = params["videoRotationMode"]
        if (videoRotationMode != null && videoRotationMode is Int) {
            builder?.videoRotationMode(videoRotationMode)
        }

        /**
         * auto recycle time
         */
        val autoRecyclerTime = params["autoRecyclerTime"]
        // The value is read under the key autoRecyclerTime and passed to the builder's
        // autoRecycleTime.
        if (autoRecyclerTime != null && autoRecyclerTime is Int) {
            builder?.autoRecycleTime(autoRecyclerTime)
        }

        // Attached to the builder, not to the engine. It takes effect when play builds the
        // configuration.
        builder?.streamListener(object : IStreamListener {
            override fun onFirstAudioFrame(uid: String) {
                mPlaySdkCallbackInterface?.onFirstAudioFrame(uid)
            }

            override fun onStreamPaused() {
                mPlaySdkCallbackInterface?.onStreamPaused()
            }

            override fun onStreamConnectionStateChanged(state: Int, reason: Int) {
                // Some raw states are mapped to convenience callbacks: 1 to onReconnecting, 3 or 5
                // to onConnected, and 6 or 15 to onDisconnected, which also receives the reason.
                // Any other state gets no convenience call.
                when (state) {
                    1 -> {
                        mPlaySdkCallbackInterface?.onReconnecting()
                    }
                    3, 5 -> {
                        mPlaySdkCallbackInterface?.onConnected()
                    }
                    6, 15 -> {
                        mPlaySdkCallbackInterface?.onDisconnected(reason)
                    }

                }
                // Runs after the mapped callback for every state. State 3, for example, produces
                // onConnected followed by onStreamConnectionStateChanged(3).
                mPlaySdkCallbackInterface?.onStreamConnectionStateChanged(state)
            }

            override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
                // The engine's uid is dropped, and only the frame size reaches the client.
                mPlaySdkCallbackInterface?.onRenderedFirstFrame(width, height)
            }

            // Remote audio buffers are consumed here and never forwarded to the client.
            override fun onRemoteAudio(byteBuffer: ByteBuffer) {}

            override fun onVideoSizeChanged(uid: String, width: Int, height: Int) {
                mPlaySdkCallbackInterface?.onVideoSizeChanged(width, height)
            }

            override fun onScreenRotation(rotation: Int) {
                mPlaySdkCallbackInterface?.onScreenRotation(rotation)
            }
        })
        // Success is reported only after every option and the stream listener are set on the
        // builder. The engine is not started until play.
        mPlaySdkCallbackInterface?.onInit(0, "")
    }

    /**
     * Forwards permission results to the engine.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The spread copies the varargs array into a new Array<String> for the engine call.
        GalnoLixEngine.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    fun pause() {
        GalnoLixEngine.pause()
    }

    /**
     * Starts playing with the configuration built by init; does nothing before init.
     */
    fun play() {
        // Does nothing until an init has succeeded. Each call builds a new config from the stored
        // builder, so repeated plays reuse the same settings.
        val builder: PhonePlayConfig.Builder = this.builder ?: return
        // A single anonymous object serves as both the player listener and the network-quality
        // listener.
        GalnoLixEngine.start(builder.build(), object : IPlayerListener, INetworkQualityListener {
            override fun onWarning(code: Int, msg: String) {
                mPlaySdkCallbackInterface?.onWarning(code, msg)
            }

            override fun onError(code: Int, msg: String) {
                mPlaySdkCallbackInterface?.onError(code, msg)
            }

            override fun networkQuality(quality: Int, rtt: Int) {
                mPlaySdkCallbackInterface?.networkQuality(quality, rtt)
            }

            override fun networkQualityRtt(rtt: Int) {
                mPlaySdkCallbackInterface?.networkQualityRtt(rtt)
            }

            override fun onMultiCloudPhoneJoin(padCode: String) {
                mPlaySdkCallbackInterface?.onMultiCloudPhoneJoin(padCode)
            }

            override fun onMultiCloudPhoneLeave(padCode: String) {
                mPlaySdkCallbackInterface?.onMultiCloudPhoneLeave(padCode)
            }

            override fun onServiceInit(map: Map<String, Any>?) {
                mPlaySdkCallbackInterface?.onServiceInit(map)
            }

            // Play success is not forwarded to the client, and its code is ignored. It only
            // triggers the listener wiring in initListener.
            override fun onPlaySuccess(code: Int) {
                initListener()
            }

            override fun onNetworkChanged(network: Int) {
                mPlaySdkCallbackInterface?.onNetworkChanged(network)
            }
        })
    }

    fun resume() {
        GalnoLixEngine.resume()
    }

    fun rotate(rotationType: Int) {
        GalnoLixEngine.rotate(rotationType)
    }

    fun screenShot(screenShotType: Int) {
        GalnoLixEngine.screenShot(screenShotType)
    }

    fun sendInputText(inputTxt: String) {
        GalnoLixEngine.sendInputText(inputTxt)
    }

    fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum) {
        GalnoLixEngine.sendKeyEvent(systemKeyStrokeEnum)
    }

    /**
     * Sends location data to the remote location service, if one is available.
     *
     * @param latitude Latitude.
     * @param longitude Longitude.
     * @param altitude Altitude.
     * @param bearing Bearing: Horizontal orientation.
     * @param accuracy Accuracy.
     * @param speed The speed at which the device is moving.
     * @param time The current timestamp in milliseconds since January 1, 1970.
     * @param elapsedRealtimeNanos Time since the system was booted.
     * @param satellites The number of satellites with which the location was obtained.
     */
    fun sendLocationData(
        @FloatRange(from = -90.0, to = 90.0) latitude: Double,
        @FloatRange(from = -180.0, to = 180.0) longitude: Double,
        altitude: Double = 0.0,
        bearing: Float = 0F,
        accuracy: Float = 0F,
        speed: Float = 0F,
        time: Long = System.currentTimeMillis(),
        elapsedRealtimeNanos: Long = SystemClock.uptimeMillis(),
        satellites: Int = 0,
    ) {
        // When the engine has no location server, the call ends here without sending data or
        // reporting an error. Default arguments are evaluated on each call, so time defaults to
        // the wall-clock time at that moment.
        GalnoLixEngine.getLocationServer()?.remoteLocationMock(
            latitude,
            longitude,
            altitude,
            bearing,
            accuracy,
            speed,
            time,
            elapsedRealtimeNanos,
            satellites
        )
    }

    /**
     * set auto recycle time callback.
     * @param autoRecycleTimeCallback SetAutoRecycleTimeCallback Implementation
     */
    fun setAutoRecycleTimeCallback(autoRecycleTimeCallback: SetAutoRecycleTimeCallback) {
        GalnoLixEngine.setAutoRecycleTimeCallback(autoRecycleTimeCallback)
    }

    fun setLocationEventListener(locationEventListener: LocationEventListener) {
        GalnoLixEngine.setLocationEventListener(locationEventListener)
    }

    /**
     * Set the location service mode for the current cloud usage
     */
    fun setLocationServiceMode(mode: Int) {
        GalnoLixEngine.setLocationServiceMode(mode)
    }

    /**
     * set screenshot callback.
     */
    fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack) {
        GalnoLixEngine.setScreenShotCallBack(screenShotCallBack)
    }

    /**
     * video rotation mode
     */
    fun setVideoRotationMode(mode: Int) {
        GalnoLixEngine.setVideoRotationMode(mode)
    }

    fun stop() {
        GalnoLixEngine.stop()
    }

    fun streamType(type: String) {
        GalnoLixEngine.streamType(type)
    }

    /**
     * true - enable rear camera; false - enable front camera
     */
    fun switchCamera(isBack: Boolean) {
        GalnoLixEngine.switchCamera(isBack)
    }

    /**
     * Update video rendering mode
     *
     * @param renderMode Video rendering mode.
     */
    fun updateVideoRenderMode(renderMode: Int) {
        GalnoLixEngine.updateVideoRenderMode(renderMode)
    }

    fun videoPauseOrResume(isResume: Boolean) {
        // As with audio, the flag is inverted: isResume = false calls muteVideo(true).
        GalnoLixEngine.muteVideo(!isResume)
    }
}
