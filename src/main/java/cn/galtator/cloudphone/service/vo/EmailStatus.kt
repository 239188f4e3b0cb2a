/*
 * Pairs a status code with a display name; both have defaults, so no arguments are needed.
 */
package cn.galtator.cloudphone.service.vo

data class EmailStatus(
    val statusCode: Int = -1,
    val statusName: String = ""
)
