package com.galtator.utils

object ProxyTypeUtil {

    val types = mapOf(
        1 to "SOCKS5",
        2 to "HTTP",
        3 to "HTTPS"
    )

    fun typeName(type: Int): String? = types[type]

    /**
     * Case-insensitive reverse lookup, e.g. "https" gives 3; null if unknown.
     */
    fun typeValue(value: String): Int? =
        types.entries.firstOrNull { it.value.equals(value, true) }?.key
}
