/*
 * Carries a single list of integer ids as its only property.
 */
package cn.galtator.cloudphone.service.vo

data class DelDynamicIp (val ids: List<Int>)
