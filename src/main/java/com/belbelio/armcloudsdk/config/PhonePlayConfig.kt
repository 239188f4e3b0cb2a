/*
 * Collects the settings for a cloud-phone play session through a mutable Builder and turns them
 * into an immutable-looking PhonePlayConfig. Callers chain the Builder's setters, some of which
 * reject out-of-range values at once, then call build(), which checks that the required fields are
 * present. The resulting config keeps a reference to the same Builder, so readers take settings
 * straight from mBuilder. getCloudConfig() later copies part of those settings into a CloudConfig,
 * built once and cached.
 */
package com.belbelio.armcloudsdk.config

import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.bean.LocationInfo
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.dto.VideoStreamProfileDto
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import java.lang.ref.WeakReference
import java.security.InvalidParameterException

/**
 * The constructor is private, so a PhonePlayConfig can only come from Builder.build() after its
 * required-field checks. mBuilder is the live Builder object, so setter calls made after build()
 * still change what this config exposes.
 */
class PhonePlayConfig private constructor(val mBuilder: Builder) {

    class Builder {

        /**
         * Stored as a WeakReference so the builder does not keep the activity alive; build() only
         * checks that a reference was set, not that the activity still exists.
         */
        var context: WeakReference<FragmentActivity>? = null
        var mStreamListener: IStreamListener? = null
        var token: String = ""
        var userId: String = ""
        var clientType: String = ""
        var padCode: String = ""
        var container: ViewGroup? = null
        /**
         * The -1 defaults cannot be set through remoteWindowSize(), which rejects negatives, so
         * they stay only when that setter is never called.
         */
        var remoteWindowWidth = -1
        var remoteWindowHeight = -1
        var rotation = 1
        var videoRenderMode = 2
        /**
         * The default profile is taken from DEFINITION_H's definition, frameRate and bitrate;
         * videoStreamProfileId() replaces it with raw ids.
         */
        var videoStreamProfileDto =
            VideoDefinitionEnum.DEFINITION_H.run {
                VideoStreamProfileDto(definition, frameRate, bitrate)
            }

        var telemetryConnectionId: String = ""

        // player config
        var enableGyroscopeSensor: Boolean = false
        var enableAccelerometerSensor: Boolean = false
        var enableLocationService: Boolean = false
        var enableVibrator: Boolean = true
        var enableCloudKeyboard: Boolean = true
        var enableMultiControl: Boolean = false
        var enableRemoteKeyBoard: Boolean = true
        var enableLocalKeyboard: Boolean = false
        var enableRealPhoneToCloud: Boolean = true
        var enableCloudToRealPhone: Boolean = true
        var enableCamera: Boolean = true
        var enableMic: Boolean = false
        var multiPadCodes: List<String> = listOf()
        var autoRecycleTime = AutoRecycleDefaults.defaultTime()

        /**
         * 视频传输流类型，默认值为 both
         */
        var streamType = "both"

        /**
         * 自定义的位置信息，默认值为空
         */
        var remoteLocationMock: LocationInfo? = null

        /**
         * 设置是否使用P2P连接，未设置时为null
         */
        var useP2P: Boolean? = null

        var videoRotationMode: Int = 0

        fun remoteLocationMock(remoteLocationMock: LocationInfo?): Builder {
            this.remoteLocationMock = remoteLocationMock
            return this
        }

        fun remoteLocationMock(locationInfo: LocationInfo) {
            remoteLocationMock = locationInfo
        }

        fun autoRecycleTime(@IntRange(from = 1, to = 120 * 60) time: Int): Builder {
            this.autoRecycleTime = time
            return this
        }

        /**
         * Checks run in a fixed order and the first failure is thrown. For example, with no
         * container and an empty token, the container error is reported. TextUtils.isEmpty treats
         * both null and "" as missing.
         */
        fun build(): PhonePlayConfig {
            if (container == null) {
                throw InvalidParameterException("displays and container can not both be null.")
            }

            if (context == null) {
                throw InvalidParameterException("context required.")
            }

            if (TextUtils.isEmpty(userId)) {
                throw InvalidParameterException("userId required.")
            }

            if (TextUtils.isEmpty(token)) {
                throw InvalidParameterException("token required.")
            }

            if (TextUtils.isEmpty(padCode)) {
                throw InvalidParameterException("padCode required.")
            }

            if (TextUtils.isEmpty(clientType)) {
                throw InvalidParameterException("clientType required.")
            }

            return PhonePlayConfig(this)
        }

        fun streamType(streamType: String): Builder {
            this.streamType = streamType
            return this
        }

        fun container(container: ViewGroup?): Builder {
            this.container = container
            return this
        }

        fun videoRotationMode(mode: Int): Builder {
            // Only 0 and 1 pass; any other value throws and leaves the previous mode unchanged.
            if (mode != 0 && mode != 1) {
                throw InvalidParameterException("videoRotationMode $mode is invalid")
            }
            this.videoRotationMode = mode
            return this
        }

        fun videoRenderMode(renderMode: Int): Builder {
            // Accepts 1 to 3 inclusive: 0 and 4 throw, while 3 is stored. The default is 2.
            if (1 > renderMode || renderMode >= 4) {
                throw InvalidParameterException("renderMode $renderMode is invalid")
            }
            this.videoRenderMode = renderMode
            return this
        }

        /**
         * 设置视频流的分辨率、帧率和码率
         */
        fun videoStreamProfileId(
            @IntRange(from = 7, to = 20) definition: Int,
            @IntRange(from = 1, to = 9) frameRateId: Int,
            @IntRange(from = 1, to = 15) bitrateId: Int
        ): Builder {
            // The @IntRange bounds above are not enforced at runtime, so the three ids are stored
            // exactly as passed.
            videoStreamProfileDto = VideoStreamProfileDto(definition, frameRateId, bitrateId)
            return this
        }

        fun rotation(rotation: Int): Builder {
            this.rotation = rotation
            return this
        }

        /**
         * @param multiPadCodes padCode列表
         */
        fun setPadCodes(multiPadCodes: List<String>): Builder {
            // The list reference is stored as given, so later changes the caller makes to a
            // mutable list show through here.
            this.multiPadCodes = multiPadCodes
            return this
        }

        /**
         * apply returns this Builder, so these one-line setters chain like the explicit ones that
         * return this.
         */
        fun context(context: FragmentActivity) = apply {
            this.context = WeakReference(context)
        }

        /**
         * 设置流回调监听
         */
        fun streamListener(listener: IStreamListener?) = apply { this.mStreamListener = listener }
        fun useP2P(useP2P: Boolean?) = apply { this.useP2P = useP2P }
        fun telemetryConnectionId(value: String) = apply { telemetryConnectionId = value }

        fun token(token: String) = apply { this.token = token }

        fun userId(userId: String) = apply { this.userId = userId }

        fun clientType(clientType: String) = apply { this.clientType = clientType }

        fun enableLocationService(enable: Boolean) = apply { this.enableLocationService = enable }
        fun enableGyroscopeSensor(enable: Boolean) = apply { this.enableGyroscopeSensor = enable }

        fun enableAccelerometerSensor(enable: Boolean) = apply {
            this.enableAccelerometerSensor = enable
        }

        fun enableVibrator(enable: Boolean) = apply {
            this.enableVibrator = enable
        }

        /**
         * 设置云手机的padCode
         */
        fun padCode(padCode: String) = apply { this.padCode = padCode }

        /**
         * 多台设备控制开关，默认为关闭
         */
        fun enableMultiControl(enable: Boolean) = apply { this.enableMultiControl = enable }

        /**
         * 云手机键盘开关
         */
        fun enableCloudKeyboard(enable: Boolean) = apply { this.enableCloudKeyboard = enable }

        /**
         * 本地键盘开关
         */
        fun enableLocalKeyboard(enable: Boolean) = apply { this.enableLocalKeyboard = enable }


        /**
         * 本机剪切板向云机传递的开关
         */
        fun enableClipboardLocalPhoneSync(enable: Boolean) =
            apply { this.enableRealPhoneToCloud = enable }

        /**
         * 云机剪切板向本机传递的开关
         */
        fun enableClipboardCloudPhoneSync(enable: Boolean) =
            apply { this.enableCloudToRealPhone = enable }

        /**
         * 设置视频共享开关
         */
        fun enableCamera(enable: Boolean) = apply { this.enableCamera = enable }

        /**
         * 设置麦克风开关
         */
        fun enableMic(enable: Boolean) = apply { this.enableMic = enable }

        fun remoteWindowSize(
            @IntRange(from = 0) width: Int,
            @IntRange(from = 0) height: Int
        ): Builder {
            // The runtime check matches the @IntRange(from = 0) hints. Zero is allowed, so (0, 0)
            // is stored, while (-1, 100) throws before either field changes.
            if (width < 0 || height < 0) {
                throw InvalidParameterException("width $width and height $height should not be less than 0")
            }
            this.remoteWindowWidth = width
            this.remoteWindowHeight = height

            return this
        }
    }

    /**
     * Filled lazily by getCloudConfig() and never reset.
     */
    private var mCloudConfig: CloudConfig? = null

    /**
     * Builds the CloudConfig on the first call only and returns that same instance afterwards.
     * Builder changes made after the first call are therefore not reflected in it.
     */
    fun getCloudConfig(): CloudConfig? {
        if (mCloudConfig == null) {
            // Only these ten settings are carried over. Sensors other than the gyroscope, the
            // clipboard, camera and mic switches, the stream profile, rotation and P2P stay on
            // mBuilder alone.
            mCloudConfig = CloudConfig.Builder().apply {
                enableGyroscopeSensor(mBuilder.enableGyroscopeSensor)
                enableLocationService(mBuilder.enableLocationService)
                enableRemoteKeyboard(mBuilder.enableRemoteKeyBoard)
                container(mBuilder.container)
                enableLocalKeyboard(mBuilder.enableLocalKeyboard)
                enableCloudKeyboard(mBuilder.enableCloudKeyboard)
                streamListener(mBuilder.mStreamListener)
                padCode(mBuilder.padCode)
                autoRecycleTime(mBuilder.autoRecycleTime)
                // The window size is passed through as stored, including the -1 defaults when
                // remoteWindowSize() was never called.
                remoteWindowSize(mBuilder.remoteWindowWidth, mBuilder.remoteWindowHeight)
            }.build()
        }
        return mCloudConfig
    }
}
