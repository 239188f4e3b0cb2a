/*
 * Fetches the first-purchase limit from system config. When the count is at its minimum, it sets
 * the count picker to that limit and shows the limit in the tip text.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.service.request
import com.galtator.R
import kotlin.ranges.coerceAtLeast

/**
 * 获取首次限购机型数量
 */
internal suspend fun CvmCreatePayPopup.updateMaxBuyCountUi(currentCount: Long) {
    val limitValue = request {
        it.getSystemConfig(SystemConfigEnum.first_purchase_limits::class.java.simpleName)
    }
    // The config request has already run by this point, so it is made even when the count is not
    // minCount.
    if (currentCount != minCount) return
    // A missing or non-numeric config value falls back to a limit of 1.
    val maxAllow = limitValue.data?.configValue?.toIntOrNull() ?: 1

    mBinding.countPicker.setMin(initialCount.coerceAtLeast(1))
    mBinding.countPicker.setValue(maxAllow)
    mBinding.tvBuyLimit.text = context.getString(R.string.first_purchase_limit_tip, maxAllow)
}
