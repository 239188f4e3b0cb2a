/*
 * Narrows the dialog's payment methods by country code from tag1 and pay type code from tag, then
 * loads the result into the adapter. It selects the first entry and sets the filter label.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag

class ChargeFilterCoroutine(
    private val dialog: WalletChargeDialog,
    private val tag: PayFilterTag,
    private val tag1: PayFilterTag
) {
    suspend operator fun invoke() {
        val payData = dialog.payData
        dialog.autoExpand = false
        dialog.refreshExpandAllVisibility()
        // An empty type code means the filter is not applied
        payData.filter { tag1.typeCode == "" || it.countryCode == tag1.typeCode }
            .filter { tag.typeCode == "" || it.payTypeCode?.toString() == tag.typeCode }
            .toMutableList().also {
                dialog.renewAdapter.c0(it)
                if (it.size > 0) {
                    dialog.renewAdapter.setSelectedPosition(0)
                } else {
                    // An empty result passes -1 so no row stays selected.
                    dialog.renewAdapter.setSelectedPosition(-1)
                }
                // The label is cleared only when neither filter is set; otherwise both names are
                // shown joined by a slash.
                if (tag.typeCode == "" && tag1.typeCode == "") {
                    dialog.mBinding.tvFilterTag.setText("")
                } else {
                    dialog.mBinding.tvFilterTag.setText("${tag.typeName}/${tag1.typeName}")
                }
                dialog.renewAdapter.notifyDataSetChanged()
            }
    }
}
