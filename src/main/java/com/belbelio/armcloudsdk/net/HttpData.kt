/*
 * Wraps a response: numeric code, optional message, and optional typed payload.
 */
package com.belbelio.armcloudsdk.net

data class HttpData<T>(
    val code: Int,
    val data: T?,
    val msg: String?
)
