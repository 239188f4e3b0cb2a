/*
 * Holds a lottery result: config name plus mutable prize type and number.
 */
package cn.galtator.cloudphone.service.vo

data class EventLotteryResponse(
    val configName: String? = "",
    var prizeType:String? = "",
    var prizeNumber:String? = "",
)
