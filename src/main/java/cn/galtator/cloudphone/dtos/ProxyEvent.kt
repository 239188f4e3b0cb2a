/*
 * Carries one proxy string as an immutable data-class event value.
 */
package cn.galtator.cloudphone.dtos

data class ProxyEvent(val proxy: String)
