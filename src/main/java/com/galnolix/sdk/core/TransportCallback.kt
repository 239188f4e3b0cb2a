package com.galnolix.sdk.core

import okhttp3.Call

/**
 * Raw result of one request sent by [RtcTransport]: the call once it is under way, then the
 * response or the failure. Called on the HTTP thread.
 */
interface TransportCallback<T> {
    fun onStarted(call: Call?)

    fun onResponse(response: T?)

    fun onFailure(e: Throwable?)
}
