/*
 * Keep-annotated data class holding a single userId string.
 */
package com.galtator.channel

import androidx.annotation.Keep

@Keep
data class ClientConnectedLoad(
    val userId: String,
)
