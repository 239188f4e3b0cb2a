package com.galnolix.sdk.core

import okhttp3.OkHttpClient

/**
 * Settings of the SDK's HTTP stack: client, common headers, retries and timeout. [execute] makes
 * them the ones [HttpRequest] uses from then on.
 */
class HttpRequestBuilder(val client: OkHttpClient) {
    var logConfig: Boolean = false
    var signer: RequestSigner? = null
    var contextProvider: AppContextProvider? = null

    internal val headers = LinkedHashMap<String, String>()
    internal var retryTimes = 0
    internal var timeoutMs = 10_000L

    fun header(name: String, value: String) = apply { headers[name] = value }

    fun retry(times: Int) = apply { retryTimes = times }

    fun timeout(millis: Long) = apply { timeoutMs = millis }

    fun execute() {
        contextProvider?.let { headers.putAll(it.headers()) }
        HttpRequest.install(this)
    }
}
