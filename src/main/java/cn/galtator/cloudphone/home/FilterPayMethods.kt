package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag

import com.lxj.androidktx.core.armdevice_ap

fun CloudeSpaceRenewDialog.filterPayMethods(
    tag1: PayFilterTag,
    tag2: PayFilterTag
) {
    payDataValid = false
    mBindings.tvExpandAll.armdevice_ap()

    // Filters never change payData, so each call starts from the full list.
    val tempPayMethods = payData

    // 根据 countryCode 进行筛选
    val filteredByCountry = tempPayMethods.filter { method ->
        if (tag2.typeCode == "") {
            true
        } else {
            (method.countryCode == tag2.typeCode)
        }
    }
    // 根据 payTypeCode 进行筛选
    val filteredNames =
        filteredByCountry.filter { method -> if (tag1.typeCode == "") true else method.payTypeCode?.toString() == tag1.typeCode }.toList()

    renewAdapter.setList(filteredNames)
    if (filteredNames.size > 0) {
        // Select the first match, or -1 when nothing matched.
        renewAdapter.setSelectedPosition(0)
    } else {
        renewAdapter.setSelectedPosition(-1)
    }
    if (tag1.typeCode == "" && tag2.typeCode == "") {
        mBindings.tvFilterResult.text = ""
    } else {
        // Label reads "typeName1/typeName2"; blank when no filter applies.
        mBindings.tvFilterResult.text = "${tag1.typeName}/${tag2.typeName}"
    }
    renewAdapter.notifyDataSetChanged()
}
