package com.belbelio.armcloudsdk.innerapi

/**
 * Told once GalnoLixEngine.prepare has set the SDK up.
 */
interface ICloudCoreManagerStatusListener {
    fun onPrepared()
}
