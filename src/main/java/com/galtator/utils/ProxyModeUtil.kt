package com.galtator.utils

object ProxyModeUtil {

    val modes = mapOf(
        1 to "Proxy",
        2 to "VPN"
    )

    fun modeName(type: Int): String? = modes[type]

    /**
     * Case-insensitive reverse lookup; returns null when no mode name matches.
     */
    fun modeType(value: String): Int? =
        modes.entries.firstOrNull { it.value.equals(value, true) }?.key
}
