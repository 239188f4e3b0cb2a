/*
 * Narrows the stored pay methods by country tag, then pay tag, and shows the result in the adapter
 * with a filter label. A tag with an empty typeCode matches every method.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_as

fun DynamicIpBuyDialog.updatePayFilter(payTag: PayFilterTag, countryTag: PayFilterTag) {
    // With no stored methods the function returns before collapsing or touching views.
    var payMethods = getPayMethodsOf() ?: return
    setExpandable(false)
    armdevice_as.armdevice_ap(getBinding().Q)

    payMethods = payMethods.filter {
        if (countryTag.typeCode == "") {
            true
        } else {
            it.countryCode == countryTag.typeCode
        }
    }.filter {
        if (payTag.typeCode == "") {
            true
        } else {
            // A null payTypeCode never matches a non-empty tag.
            it.payTypeCode?.toString() == payTag.typeCode
        }
    }.toMutableList()

    getPayMethodAdapter().c0(payMethods)
    // Selects the first match, or -1 when filtering leaves nothing.
    if (payMethods.isNotEmpty()) {
        getPayMethodAdapter().setSelectedPosition(0)
    } else {
        getPayMethodAdapter().setSelectedPosition(-1)
    }

    if (payTag.typeCode == "" && countryTag.typeCode == "") {
        getBinding().U.setText("")
    } else {
        getBinding().U.setText("${payTag.typeName}/${countryTag.typeName}")
    }

    getPayMethodAdapter().notifyDataSetChanged()
}
