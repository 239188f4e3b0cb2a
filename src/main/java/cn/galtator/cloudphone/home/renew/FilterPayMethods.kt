/*
 * Narrows the dialog's payment list by country and then by pay type, hands the result to the
 * adapter, selects a row, sets a filter label and refreshes the list.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_ap

private fun filterPayMethods(dialog: RenewPayDialog, payTypeFilter: PayFilterTag, countryFilter: PayFilterTag) {
    dialog.isReady = false
    val binding = dialog.mBindings
    binding.tvExpandAll.armdevice_ap()

// Filter payData based on countryFilter
    val filteredPayMethodsByCountry = dialog.payData
        .filter { countryFilter.typeCode == "" || it.countryCode == countryFilter.typeCode }

// Further filter filteredPayMethodsByCountry based on payTypeFilter
    val filteredPayMethods = filteredPayMethodsByCountry
        .filter { payTypeFilter.typeCode == "" || it.payTypeCode?.toString() == payTypeFilter.typeCode }

    val ret = filteredPayMethods.toMutableList()
    dialog.renewAdapter.c0(ret)
    // Selection is set to -1 for an empty result so no row stays selected; otherwise row 0 is
    // chosen.
    if (ret.size > 0) {
        dialog.renewAdapter.setSelectedPosition(0)
    } else {
        dialog.renewAdapter.setSelectedPosition(-1)
    }
    // An empty typeCode means no filter. With names Card and US the label reads "Card/US", and two
    // empty codes clear it.
    if (payTypeFilter.typeCode == "" && countryFilter.typeCode == "") {
        binding.balanceText.text = ""
    } else {
        binding.balanceText.text = "${payTypeFilter.typeName}/${countryFilter.typeName}"
    }
    dialog.renewAdapter.notifyDataSetChanged()
}
