/*
 * Narrows payData in two passes, first by country and then by pay type, and shows the result in
 * renewAdapter. The first remaining item is selected. A label naming both chosen tags is shown
 * unless neither tag filters.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag

internal fun ChargeDialog.applyPayFilter(payTypeTag: PayFilterTag, countryTag: PayFilterTag) {
    setDataReady(false)
    refreshExpandButton()
    val list = payData
    val countryMatched = ArrayList<GetPayMethod>()
    for (s in list) {
        val element: GetPayMethod = s
        // An empty typeCode keeps every method, so this pass then filters nothing.
        if (countryTag.typeCode == "") {
            countryMatched.add(element)
        } else {
            if (s.countryCode == countryTag.typeCode) {
                countryMatched.add(element)
            }
        }
    }
    val collection = ArrayList<GetPayMethod>()
    for (s in countryMatched) {
        val element: GetPayMethod = s
        if (payTypeTag.typeCode == "") {
            collection.add(element)
        } else {
            // A null payTypeCode never matches a non-empty tag; a code of 2 matches only the
            // typeCode "2".
            if (s.payTypeCode?.toString() == payTypeTag.typeCode) {
                collection.add(element)
            }
        }
    }
    val list2 = collection.toList()
    renewAdapter.c0(list2)
    // An empty result selects -1, so no row is selected.
    if (list2.size > 0) {
        renewAdapter.setSelectedPosition(0)
    } else {
        renewAdapter.setSelectedPosition(-1)
    }
    if (payTypeTag.typeCode == "" && countryTag.typeCode == "") {
        mBinding.tvPayFilter.text = ""
    } else {
        // Given a pay-type tag "Card" and an all-countries tag "All", this shows "Card/All".
        mBinding.tvPayFilter.text = payTypeTag.typeName + "/" + countryTag.typeName
    }
    renewAdapter.notifyDataSetChanged()
}
