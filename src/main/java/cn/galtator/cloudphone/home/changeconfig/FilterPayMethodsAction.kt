/*
 * Narrows the activity's payData by a country tag, then by a pay-type tag, and shows the result in
 * renewAdapter with its first entry selected. It also writes both tag names into refText. A tag
 * with an empty typeCode turns that filter off.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_ap

internal class FilterPayMethodsAction(
    private val activity: PreOrderConfigPayActivity,
    private val payTypeTag: PayFilterTag,
    private val countryTag: PayFilterTag,
) {
    fun run() {
        val allMethods = activity.payData
        activity.binding.tvExpandAll.armdevice_ap()

        val filteredByCountry = allMethods.filter { method ->
            countryTag.typeCode.isEmpty() || method.countryCode == countryTag.typeCode
        }

        val finalList = filteredByCountry.filter { method ->
            payTypeTag.typeCode.isEmpty() || method.payTypeCode?.toString() == payTypeTag.typeCode
        }

        activity.renewAdapter.setList(finalList)

        if (finalList.isNotEmpty()) {
            activity.renewAdapter.setSelectedPosition(0)
        } else {
            // -1 marks that nothing is selected when no method passes both filters.
            activity.renewAdapter.setSelectedPosition(-1)
        }

        if (countryTag.typeCode.isEmpty() && payTypeTag.typeCode.isEmpty()) {
            activity.binding.refText.text = ""
        } else {
            activity.binding.refText.text = "${payTypeTag.typeName}/${countryTag.typeName}"
        }

        // Called after setList and the selection change, so the list redraws with both applied.
        activity.renewAdapter.notifyDataSetChanged()
    }
}
