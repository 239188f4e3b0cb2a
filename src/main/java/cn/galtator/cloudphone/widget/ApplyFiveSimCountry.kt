/*
 * Applies a fetched country list to the verification dialog: hides loading, stores the list,
 * toasts if it is empty, else passes one entry to dialog.provider.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.FiveSimCountryItem
import com.blankj.utilcode.util.ToastUtils

class ApplyFiveSimCountry(private val dialog: VerificationServiceDialog, private val response: BaseResponseV2<List<FiveSimCountryItem>>) {
    fun run() {
        dialog.hideLoading()
        // Null data becomes an empty list, so the empty check also covers it.
        dialog.fiveSimCountries = response.data ?: emptyList()
        if (dialog.fiveSimCountries.isEmpty()) {
            ToastUtils.armdevice_ax("精品(5sim) 数据为空: ${response.msg ?: "no data"}")
            return
        }
        // Prefer the United States entry, otherwise fall back to the first country
        val match = dialog.fiveSimCountries.firstOrNull {
            // Case-insensitive; a null name never matches.
            it.country.equals("usa", ignoreCase = true) || it.name?.equals("united states", ignoreCase = true) == true
        }
        (match ?: dialog.fiveSimCountries.firstOrNull())
            ?.let(dialog::provider)
    }
}
