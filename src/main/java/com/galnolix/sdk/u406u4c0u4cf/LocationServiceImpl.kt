/*
 * Implements the SDK location interface on top of the shared GalnoLixConfig flags and
 * MessageControl. enableLocationService and the short remoteLocationMock write config state, and
 * both remoteLocationMock overloads end in sendLocation. sendLocation serializes a LocationDto,
 * nests that JSON string in a map tagged "sdkLocation", wraps the result in a SimulationDto with
 * eventType "eventSdk", and sends the same message twice. It is sent once through MessageControl's
 * default target and once to GalnoLixConfig.serviceName.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.os.SystemClock
import com.belbelio.armcloudsdk.bean.LocationInfo
import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.dto.LocationDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.utils.ArmLog
import java.util.HashMap

class LocationServiceImpl : ILocationService {

    override fun enableLocationService(enable: Boolean) {
        GalnoLixConfig.locationEnabled = enable
        // Disabling also stops LocationTracker; enabling restores nothing.
        if (!enable) {
            LocationTracker.stop()
        }
    }

    override fun remoteLocationMock(latitude: Double, longitude: Double) {
        // 定位模式为 0 时不允许手动发送定位
        if (GalnoLixConfig.locationMode == 0) {
            ArmLog.w(
                "VolcanoCloudControlImpl",
                "手动发送定位失败， 当前定位模式：locationMode: " + GalnoLixConfig.locationMode
            )
            return
        }
        // Only this overload checks locationMode and stores the position in
        // GalnoLixConfig.locationInfo.
        GalnoLixConfig.locationInfo = LocationInfo(latitude, longitude)
        // Altitude, bearing, speed, accuracy and type go out as zero, time is the wall clock in
        // milliseconds and elapsedTime is SystemClock.uptimeMillis.
        sendLocation(
            latitude,
            longitude,
            0.0,
            0f,
            0f,
            0f,
            System.currentTimeMillis(),
            SystemClock.uptimeMillis(),
            0
        )
    }


    override fun remoteLocationMock(
        latitude: Double,
        longitude: Double,
        altitude: Double,
        bearing: Float,
        speed: Float,
        accuracy: Float,
        time: Long,
        elapsedTime: Long,
        type: Int
    ) {
        // Sent without checking locationMode and without updating GalnoLixConfig.locationInfo.
        sendLocation(
            latitude,
            longitude,
            altitude,
            bearing,
            speed,
            accuracy,
            time,
            elapsedTime,
            type
        )
    }

    /**
     * 发送定位信息
     * @param latitude 纬度
     * @param longitude 经度
     * @param altitude 海拔
     * @param bearing 方向角
     * @param speed 速度
     * @param accuracy 定位精度
     * @param time 定位时间
     * @param elapsedTime 定位时间，开机至今不包含深度睡眠的时间
     * @param type 定位类型
     */
    fun sendLocation(
        latitude: Double,
        longitude: Double,
        altitude: Double = 0.0,
        bearing: Float = 0.0f,
        speed: Float = 0.0f,
        accuracy: Float = 0.0f,
        time: Long = System.currentTimeMillis(),
        elapsedTime: Long = SystemClock.uptimeMillis(),
        type: Int = 0
    ) {
        val locationDto = LocationDto(
            latitude = latitude,
            longitude = longitude,
            altitude = altitude,
            bearing = bearing,
            speed = speed,
            accuracy = accuracy,
            time = time,
            elapsedTime = elapsedTime,
            type = type
        )

        val dataMap = HashMap<String, Any>()
        dataMap["type"] = "sdkLocation"
        // The DTO goes in as a JSON string, not as an object, so the receiver must parse it twice,
        // e.g. {"type":"sdkLocation","content":"{\"latitude\":...}"}.
        dataMap["content"] = GsonUtils.toJson(locationDto)
        val content = GsonUtils.toJson(dataMap)
        val siteAdb = SimulationDto(eventType = "eventSdk", content = content)

        val message = GsonUtils.toJson(siteAdb)
        // The same message goes out twice, first with MessageControl's default first argument and
        // then addressed to GalnoLixConfig.serviceName.
        MessageControl.sendMsg(msg = message)
        MessageControl.sendMsg(GalnoLixConfig.serviceName, message)
    }
}
