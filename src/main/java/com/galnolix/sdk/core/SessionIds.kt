package com.galnolix.sdk.core

import java.util.UUID

/** Ids for one playing session when the device has no stored uuid. */
object SessionIds {
    fun create(): String = UUID.randomUUID().toString().replace("-", "")
}
