/*
 * Describes the JSON request that reports RTC timing and outcome data for a pad. Every field has a
 * default, so timings that are never set read as 0.
 */
package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams

class ReportRtcMonitorApi : ApiInfo, RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    override fun getApi(): String {
        return "traffic-info/open/traffic/rtcMonitor"
    }

    var joinRoomTime: Long = 0L
    var judgeTime: Long = 0L
    var streamType: Int = 0
    var useTime: Long = 0L
    /**
     * This is the only nullable field here. It starts empty but may be set to null.
     */
    var padCode: String? = ""
    var result: String = ""
    var requestId: String = ""
    var embeddedJson: String = ""
    /**
     * Defaults to "android", and no code here changes it.
     */
    var sdkTerminal: String = "android"

    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }
}
