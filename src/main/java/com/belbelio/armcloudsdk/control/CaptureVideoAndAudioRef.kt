/*
 * Wraps a reference to VolcanoCloudControlImpl.captureVideoAndAudio as a four-argument function.
 * Invoking it with an instance and three booleans forwards the booleans in order.
 */
package com.belbelio.armcloudsdk.control

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

internal object CaptureVideoAndAudioRef : FunctionReferenceImpl(
    4, VolcanoCloudControlImpl::class.java, "captureVideoAndAudio",
    "captureVideoAndAudio(ZZZ)V", 0), Function4<VolcanoCloudControlImpl,
        Boolean, Boolean, Boolean, Any?> {

    override fun invoke(p1: VolcanoCloudControlImpl, p2: Boolean, p3: Boolean, p4: Boolean) {
        p1.captureVideoAndAudio(p2, p3, p4)
    }
}
