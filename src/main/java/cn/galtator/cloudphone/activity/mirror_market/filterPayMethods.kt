/*
 * Filters the dialog's pay methods by the country tag and then by the pay-type tag, and gives the
 * result to the adapter. It then resets the selection and shows the tag names in the label.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.visible

internal inline fun MirrorOrderPayDialog.filterPayMethods(
    payTypeTag: PayFilterTag,
    countryTag: PayFilterTag,
) {
    mBindings.R.visible()
    // An empty type code means the tag does not filter anything
    val filteredCountryPayMethods = payData.filter {
        countryTag.typeCode == "" || it.countryCode == countryTag.typeCode
    }
    val newPayMethods = filteredCountryPayMethods.filter {
        // Pay-type codes are compared as strings, so a method with a null code never matches a
        // non-empty tag.
        payTypeTag.typeCode == "" || it.payTypeCode?.toString() == payTypeTag.typeCode
    }.toMutableList()
    renewAdapter.c0(newPayMethods)
    // Three matches select position 0, and no matches give -1.
    if (newPayMethods.size > 0) {
        renewAdapter.selectedPosition = 0
    } else {
        renewAdapter.selectedPosition = -1
    }
    // The label is cleared only when both tags are empty; otherwise it always reads type/country.
    if (payTypeTag.typeCode == "" && countryTag.typeCode == "") {
        mBindings.U.text = ""
    } else {
        mBindings.U.text = payTypeTag.typeName + "/" + countryTag.typeName
    }
    renewAdapter.notifyDataSetChanged()
}
