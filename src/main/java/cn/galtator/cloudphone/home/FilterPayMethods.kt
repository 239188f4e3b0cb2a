/*
 * Narrows payData by country and then by pay type, hands the result to renewAdapter with its first
 * row selected, and labels the active filter. An empty typeCode turns that filter off.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag

import com.lxj.androidktx.core.armdevice_ap

fun CloudeSpaceRenewDialog.filterPayMethods(
    payTag: PayFilterTag,
    countryTag: PayFilterTag
) {
    payDataValid = false
    mBindings.tvExpandAll.armdevice_ap()

    // Filters never change payData, so each call starts from the full list.
    // 根据 countryCode 进行筛选
    val filteredByCountry = payData.filter { method ->
        if (countryTag.typeCode == "") {
            true
        } else {
            (method.countryCode == countryTag.typeCode)
        }
    }
    // 根据 payTypeCode 进行筛选
    val filteredNames =
        filteredByCountry.filter { method -> if (payTag.typeCode == "") true else method.payTypeCode?.toString() == payTag.typeCode }.toList()

    renewAdapter.setList(filteredNames)
    if (filteredNames.size > 0) {
        renewAdapter.setSelectedPosition(0)
    } else {
        // -1 marks no selection when nothing matches.
        renewAdapter.setSelectedPosition(-1)
    }
    if (payTag.typeCode == "" && countryTag.typeCode == "") {
        mBindings.tvFilterResult.text = ""
    } else {
        // The label shows both names as payName/countryName, even when only one of the two filters
        // is set.
        mBindings.tvFilterResult.text = "${payTag.typeName}/${countryTag.typeName}"
    }
    renewAdapter.notifyDataSetChanged()
}
