/*
 * Filters the dialog's pay methods by a country tag and a pay-type tag, and shows the result in
 * the renew adapter. A tag whose typeCode is empty matches every entry, and the filter label shows
 * both tag names only when at least one tag is set.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_ap

/**
 * 执行筛选
 */
internal fun MobileIpBuyDialog.applyPayFilter(payTag: PayFilterTag, countryTag: PayFilterTag) {
    // When payMethods is null, nothing changes: the list, the selection and the label stay as they
    // were.
    payMethods?.let { lists ->
        tipEnabled = false
        mBindings.tvExpandAll.armdevice_ap()
        val filterList = lists.filter {
            countryTag.typeCode == "" || it.countryCode == countryTag.typeCode
        }.filter {
            payTag.typeCode == "" || it.payTypeCode?.toString() == payTag.typeCode
        }.toMutableList()
        renewAdapter.setList(filterList)
        // The first row is selected when any row is left; -1 means no row is selected.
        if (filterList.isNotEmpty()) {
            renewAdapter.setSelectedPosition(0)
        } else {
            renewAdapter.setSelectedPosition(-1)
        }
        if (payTag.typeCode == "" && countryTag.typeCode == "") {
            mBindings.tvFilterTag.text = ""
        } else {
            mBindings.tvFilterTag.text = "${payTag.typeName}/${countryTag.typeName}"
        }
        renewAdapter.notifyDataSetChanged()
    }
}
