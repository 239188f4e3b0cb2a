package com.galnolix.sdk.core

/**
 * Result of one SDK HTTP request, delivered on the main thread. [onSuccess] gets the response body
 * parsed into T (null when the body is empty).
 */
interface HttpCallback<T> {
    fun onSuccess(result: T?)

    fun onFailure(error: Throwable?)
}
