/*
 * Each invoke returns a new empty HashMap with initial capacity 5, never a shared instance.
 */
package com.belbelio.armcloudsdk.control

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HashMapFactory1 : Lambda<HashMap<String, Any>>(0), Function0<HashMap<String, Any>> {

    override fun invoke(): HashMap<String, Any> {
        return HashMap<String, Any>(5)
    }
}
