package com.galnolix.sdk.u406u4c0u4cf

import android.app.Application
import java.net.Proxy
import okhttp3.OkHttpClient

object SdkContext {

    const val TAG = "SDKContext"

    fun setup(application: Application) {

        val signer = RequestSigner()

        // Proxy.NO_PROXY sends requests directly, ignoring any proxy configured on the device.
        val okHttpClient = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .build()
        // The x-date header is a fixed value, sent unchanged on every request.
        ApiClient(okHttpClient).setBaseUrl(SdkLogger.baseUrl).setSigner(signer)
            .setInterceptor(AppInfoInterceptor(application)).addHeader("x-date", "20240301T093700Z")
            .addHeader("x-host", "dev.platform.example").addHeader("Content-Type", "application/json")
            .setRetryTimes(1).setTimeout(2000).build()

    }
}
