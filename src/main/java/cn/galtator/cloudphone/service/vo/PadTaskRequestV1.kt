/*
 * Request body of pad codes, with an IP-change flag defaulting to false.
 */
package cn.galtator.cloudphone.service.vo

data class PadTaskRequestV1(
    private val changeIpFlag: Boolean = false,
    private val padCodes: List<String>
)
