/*
 * Pre-sale detail result: padCodes, prePrice and taskId are required, while both counts default to
 * null.
 */
package cn.galtator.cloudphone.service.vo

data class PreSaleNumDetailResponse(
    // 总时长
    val hoursNumber: Int? = null,
    // 预售到真机列表
    val padCodes: List<String>,
    // 预售到真机价格
    val prePrice: Any,
    // 任务id
    val taskId: Int,
    // 购买数量
    val totalBuyNumber: Int? = null
)
