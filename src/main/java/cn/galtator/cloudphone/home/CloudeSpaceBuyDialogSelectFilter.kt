/*
 * Filters the dialog's payData by country and pay type tags, shows the matches in renewAdapter
 * with the first one selected, and updates the selected-filter label. A tag whose typeCode is
 * empty leaves that dimension unfiltered.
 */
package cn.galtator.cloudphone.home

import com.lxj.androidktx.core.armdevice_ap
import cn.galtator.cloudphone.service.vo.PayFilterTag

suspend fun CloudeSpaceBuyDialog.selectFilter(payTypeTag: PayFilterTag, countryTag: PayFilterTag) {
    val payData = payData
    payDataLoaded = false
    val binding = mBindings;
    binding!!.tvExpandAll.armdevice_ap();
    val list = payData!!.filter {
        countryTag.typeCode == "" || it!!.countryCode == countryTag.typeCode
    }.filter { getPayMethod ->
        payTypeTag.typeCode == ""  || getPayMethod!!.payTypeCode?.toString() == payTypeTag.typeCode
    }.toList();

    renewAdapter.c0(list)
    // -1 means nothing is selected when no pay method matches both tags.
    renewAdapter.setSelectedPosition(if (list.size > 0) 0 else -1);
    if (payTypeTag.typeCode == "" && countryTag.typeCode == "") {
        binding.tvSelectedFilter.text = "";
    } else {
        binding.tvSelectedFilter.text = payTypeTag.typeName + "/" + countryTag.typeName;
    }
    renewAdapter.notifyDataSetChanged();
}
