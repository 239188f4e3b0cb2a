/*
 * Configures an ApiClient during setup. It sits on an OkHttpClient and has a base URL from
 * SdkLogger, a RequestSigner, an application-info interceptor, fixed x-date, x-host and
 * content-type headers, one retry and a timeout of 2000.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.app.Application
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.OkHttpClient

object SdkContext {

    const val TAG = "SDKContext"

    fun setup(application: Application) {

        val signer = RequestSigner()

        val okHttpClient = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .build()
        // The x-date header is the time of setup, in UTC.
        ApiClient(okHttpClient).setBaseUrl(SdkLogger.baseUrl).setSigner(signer)
            .setInterceptor(AppInfoInterceptor(application)).addHeader("x-date", SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
            .addHeader("x-host", "dev.platform.example").addHeader("Content-Type", "application/json")
            .setRetryTimes(1).setTimeout(2000).build()

    }
}
