/*
 * Pairs a plan name with its remaining traffic and expiration timestamp.
 */
package cn.galtator.cloudphone.service.vo

data class MobileTraffic(val goodName: String, val remainingTraffic:Int,val trafficExpirationTime: Long)
