package cn.galtator.cloudphone.service.vo

/**
 * 宝箱活动配置
 */
data class TreasureActivityConfig(
    val startTime: Long, // 开始时间
    val endTime: Long // 结束时间
)
