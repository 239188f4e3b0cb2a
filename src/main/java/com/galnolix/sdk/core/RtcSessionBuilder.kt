package com.galnolix.sdk.core

import androidx.lifecycle.LifecycleOwner

/**
 * One PaaS request bound to a screen: the result is dropped once [owner] is destroyed.
 */
class RtcSessionBuilder(private val owner: LifecycleOwner?) {
    private var api: Any? = null

    fun requestApi(api: Any): RtcSessionBuilder {
        this.api = api
        return this
    }

    fun <T> execute(callback: HttpCallback<T>) {
        HttpRequest.enqueue(requireNotNull(api) { "requestApi not set" }, owner, callback)
    }
}
