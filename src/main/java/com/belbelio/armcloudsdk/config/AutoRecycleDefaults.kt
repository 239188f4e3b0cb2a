package com.belbelio.armcloudsdk.config

/**
 * Idle time after which the cloud phone is recycled when the host sets none.
 */
object AutoRecycleDefaults {
    /** Seconds: 5 minutes. */
    fun defaultTime(): Int = 300
}
