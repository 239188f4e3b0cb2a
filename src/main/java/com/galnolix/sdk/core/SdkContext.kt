/*
 * Sends one signed HTTP request at startup through a client that bypasses any system proxy. The
 * x-date header is the current UTC time in the compact yyyyMMdd'T'HHmmss'Z' form, computed once
 * per call. The request is set to retry once with a timeout of 2000. Whatever execute returns is
 * not kept.
 */
package com.galnolix.sdk.core

import android.app.Application
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.galnolix.sdk.utils.ArmLog
import okhttp3.OkHttpClient

object SdkContext {
    private const val TAG = "SDKContext"

    fun initialize(application: Application) {
        val defaultSigner = RequestSigner()
        val client = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .build()
        HttpRequestBuilder(client)
            .apply {
                logConfig = ArmLog.logConfig
                signer = defaultSigner
                contextProvider = AppContextProvider(application)
            }
            .header("x-date", SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
            .header("x-host", "dev.service.example")
            .header("Content-Type", "application/json")
            .retry(1)
            .timeout(2000)
            .execute()
    }
}
