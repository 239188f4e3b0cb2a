package com.galnolix.sdk.lib

/**
 * Where a request goes: the host (base URL) and the path under it.
 */
interface ApiInfo {
    fun getHost(): String

    fun getApi(): String
}
