/*
 * Maps the numeric proxy mode codes to display names and back. Every other function and typealias
 * here reaches the same map through one of the two lookups.
 */
package com.galtator.utils

object ProxyModeUtil {

    val modes = mapOf(
        1 to "Proxy",
        2 to "VPN"
    )

    fun modeName(type: Int): String? = modes[type]

    /**
     * Scans the entries and ignores case, so "vpn" and "VPN" both give 2. Text that matches no
     * name gives null.
     */
    fun modeType(value: String): Int? =
        modes.entries.firstOrNull { it.value.equals(value, true) }?.key

    // Other names callers use.
    fun getOptionMap() = modes
    fun getModeMap() = modes
    fun map() = modes
    fun getApiCode(value: String) = modeType(value)
    fun parse(value: String) = modeType(value)
    fun parseUseType(value: String) = modeType(value)
    fun getUseTypeLabel(type: Int) = modeName(type)
}

typealias ProxyModes = ProxyModeUtil
typealias ProxyModeHelper = ProxyModeUtil
typealias ProxyWayOptions = ProxyModeUtil
typealias ProxyUseTypeUtil = ProxyModeUtil
typealias ProxyUseTypeUtils = ProxyModeUtil
