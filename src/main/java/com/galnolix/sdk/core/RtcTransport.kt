package com.galnolix.sdk.core

import android.app.Activity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Sends one request and hands back the raw response (the receiver closes it), on the HTTP thread.
 * The activity is only the sender's context; delivery does not depend on it.
 */
class RtcTransport(private val activity: Activity?) {
    private var api: Any? = null

    fun attach(api: Any): RtcTransport {
        this.api = api
        return this
    }

    fun send(callback: TransportCallback<Response>) {
        val call = try {
            HttpRequest.newCall(requireNotNull(api) { "attach not called" })
        } catch (e: Throwable) {
            callback.onFailure(e)
            return
        }
        callback.onStarted(call)
        HttpRequest.enqueueWithRetry(call, HttpRequest.retryTimes, object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

            override fun onResponse(call: Call, response: Response) = callback.onResponse(response)
        })
    }
}
