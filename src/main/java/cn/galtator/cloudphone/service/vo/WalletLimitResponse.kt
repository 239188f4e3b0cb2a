/*
 * Warning-limit record where warnLimit is an Int and every field is required.
 */
package cn.galtator.cloudphone.service.vo

data class WalletLimitResponse(
    val createTime: String,
    val id: Int,
    val updateTime: String,
    val userId: Int,
    val warnLimit: Int
)
