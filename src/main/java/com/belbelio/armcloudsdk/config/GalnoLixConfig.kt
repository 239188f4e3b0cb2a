package com.belbelio.armcloudsdk.config

import com.belbelio.armcloudsdk.bean.LocationInfo

/**
 * Process-wide SDK settings: the PaaS host every request goes to, and the feature flags the
 * running session's helpers read (clipboard sync, location).
 */
object GalnoLixConfig {

    object Env {
        /** The PaaS host the code ships with (the host of rtc/open/room/... for this product). */
        const val DEFAULT_HOST = "https://openapi-hk.galnolix.net/"

        /** Set by GalnoLixEngine.setBaseUrl; wins over everything else. */
        @Volatile
        var baseUrl: String? = null

        /**
         * The PaaS base URL: setBaseUrl's value, else the system property galtator.paas.base
         * (points the SDK at another server, e.g. a local stand-in), else [DEFAULT_HOST].
         */
        val host: String
            get() = baseUrl ?: System.getProperty("galtator.paas.base") ?: DEFAULT_HOST
    }

    @Volatile
    var clipboardEnabled: Boolean = true

    @Volatile
    var locationEnabled: Boolean = false

    @Volatile
    var locationInfo: LocationInfo? = null

    /** LocationMode of the session's location service. */
    @Volatile
    var locationMode: Int = 0

    /** Name of the cloud service the location and message helpers talk to. */
    @Volatile
    var serviceName: String = ""
}
