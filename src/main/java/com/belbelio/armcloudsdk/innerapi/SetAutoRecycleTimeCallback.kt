package com.belbelio.armcloudsdk.innerapi

/**
 * Told when the cloud phone has been idle for the auto-recycle time; [onResult] gets that time in
 * seconds.
 */
interface SetAutoRecycleTimeCallback {
    fun onResult(time: Int)
}
