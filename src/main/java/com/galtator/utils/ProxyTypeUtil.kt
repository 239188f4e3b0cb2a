/*
 * Maps numeric proxy type codes to protocol labels and back. All the alias functions route through
 * typeName, typeValue or the private label helper. The label helper accepts a number or its text
 * form.
 */
package com.galtator.utils

object ProxyTypeUtil {

    val types = mapOf(
        1 to "SOCKS5",
        2 to "HTTP",
        3 to "HTTPS"
    )

    fun typeName(type: Int): String? = types[type]

    /**
     * Matching ignores case, so "https" gives 3. Text that matches no label gives null.
     */
    fun typeValue(value: String): Int? =
        types.entries.firstOrNull { it.value.equals(value, true) }?.key

    // Other names callers use; a type given as a number or as its text gives its label.
    private fun label(type: Any?): String? = type?.toString()?.toIntOrNull()?.let(::typeName)

    fun getOptionMap() = types
    fun getTypeMap() = types
    fun map() = types
    fun getApiCode(value: String) = typeValue(value)
    fun parse(value: String) = typeValue(value)
    fun getProxyTypeName(type: Any?) = label(type)
    fun formatType(type: Any?) = label(type)
    /**
     * The input must be a number or numeric text, because label relies on toIntOrNull. So 2 or "2"
     * gives "HTTP", which becomes "http", while "HTTP" itself gives null.
     */
    fun getScheme(type: Any?) = label(type)?.lowercase()
    fun protocolName(type: Any?) = getScheme(type)
    /**
     * Returns the nested Labeler object. Its label function exposes the private helper under that
     * name.
     */
    val Labels: Labeler get() = Labeler

    object Labeler {
        fun label(type: Any?) = ProxyTypeUtil.label(type)
    }
}

typealias ProxyTypes = ProxyTypeUtil
typealias ProxyTypeHelper = ProxyTypeUtil
typealias ProxyTypeOptions = ProxyTypeUtil
typealias ProxyTypeUtils = ProxyTypeUtil
typealias ProxyShopUtils = ProxyTypeUtil
typealias ProxyUtils = ProxyTypeUtil
typealias ProxyFormatter = ProxyTypeUtil
