/*
 * Fixed settings for the RTC library. They cover ICE filtering entries, the SDK version and
 * platform name, and the WebRTC degradation preference. They also cover the reporting endpoint,
 * app id and page, and the event names for push and pull stream reports.
 */
package com.galnolix.lib_rtc.config

import org.webrtc.RtpParameters

object Config {
    /**
     * Holds the IPv6 loopback address "::1" among its entries.
     */
    val iceFiltration = listOf("", "::1")
    val SDK_VERSION = "1.3.8"
    val SYSTEM_TYPE = "Android"
    /**
     * MAINTAIN_RESOLUTION tells WebRTC to lower the frame rate rather than the resolution when
     * bandwidth or CPU is short.
     */
    val RTP_PARAMETER: RtpParameters.DegradationPreference = RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION

    object ReportConfig {
        val REPORT_DEBUG_URL = "http://203.0.113.10:28080/open/event/analysisLog"
        val REPORT_APP_ID = "REPORT_APP_ID_PLACEHOLDER"
        val REPORT_PAGE = "CloudPhone"

        /**
         * Event names split by direction (push or pull) and by kind: basic, data channel, audio
         * and video info.
         */
        object Event {
            val EVENT_RTC_BASIC_INFO = "RTC_BASIC_INFO"

            val EVENT_RTC_PUSH_STREAM_BASIC_INFO = "RTC_PUSH_STREAM_BASIC_INFO"

            val EVENT_RTC_PUSH_STREAM_DATA_CHANNEL_INFO = "RTC_RTC_PUSH_STREAM_DATA_CHANNEL_INFO"

            val EVENT_RTC_PUSH_STREAM_AUDIO_INFO = "RTC_PUSH_STREAM_AUDIO_INFO"

            val EVENT_RTC_PUSH_STREAM_VIDEO_INFO = "RTC_PUSH_STREAM_VIDEO_INFO"

            val EVENT_RTC_PULL_STREAM_BASIC_INFO = "RTC_PULL_STREAM_BASIC_INFO"

            val EVENT_RTC_PULL_STREAM_DATA_CHANNEL_INFO = "RTC_PULL_STREAM_DATA_CHANNEL_INFO"

            val EVENT_RTC_PULL_STREAM_AUDIO_INFO = "RTC_PULL_STREAM_AUDIO_INFO"

            val EVENT_RTC_PULL_STREAM_VIDEO_INFO = "RTC_PULL_STREAM_VIDEO_INFO"

        }
    }

}
