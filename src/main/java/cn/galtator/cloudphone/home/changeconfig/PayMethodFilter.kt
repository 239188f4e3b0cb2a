/*
 * Filters the activity's payment options by currency and pay-method tags, where an empty tag code
 * matches every option, then feeds the result to the renewal adapter and shows the chosen tag
 * names.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.visible

fun ChangeConfigPayActivity.filterPayMethods(
    curPayMethodTag: PayFilterTag,
    curCurrencyTag: PayFilterTag
) {
    binding.tvExpandAll.visible()
    payData.filter { curCurrencyTag.typeCode == "" || it.countryCode == curCurrencyTag.typeCode }
        .filter { curPayMethodTag.typeCode == "" || it.payTypeCode?.toString() == curPayMethodTag.typeCode }
        .toMutableList()
        .apply {
            renewAdapter.setList(this)
            // Selection resets to the first match, or to -1 when the filter leaves the list empty.
            if (this.isNotEmpty()) {
                renewAdapter.selectedPosition = 0
            } else {
                renewAdapter.selectedPosition = -1
            }
        }

    if (curPayMethodTag.typeCode == "" && curCurrencyTag.typeCode == "") {
        binding.refText.text = ""
    } else {
        binding.refText.text = "${curPayMethodTag.typeName}/${curCurrencyTag.typeName}"
    }
    renewAdapter.notifyDataSetChanged()
}
