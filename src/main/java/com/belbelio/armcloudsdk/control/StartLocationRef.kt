/*
 * Wraps a reference to VolcanoCloudControlImpl.startLocation as a one-argument function. Invoking
 * it with an instance calls startLocation on that instance.
 */
package com.belbelio.armcloudsdk.control

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal object StartLocationRef : FunctionReferenceImpl(1,
    VolcanoCloudControlImpl::class.java, "startLocation", "startLocation()V", 0),
    Function1<VolcanoCloudControlImpl, Any?> {

    override fun invoke(p1: VolcanoCloudControlImpl) {
        p1.startLocation()
    }
}
