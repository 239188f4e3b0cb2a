package cn.galtator.cloudphone.home.h2m

import java.math.BigDecimal

/**
 * @desc   : 抵扣明细
 */
data class DeductVo(var amount: BigDecimal, var beans: Long, var isSelected: Boolean = false)
