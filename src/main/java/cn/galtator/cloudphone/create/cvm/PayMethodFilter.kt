/*
 * Filters the pay method list first by country and then by pay type, hands the survivors to
 * renewAdapter with the first one preselected, and writes both tag names into the summary label.
 * An empty typeCode turns off that filter. A null payTypeCode never matches a non-empty type tag.
 * Nothing happens when getPayMethodList() returns null.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_ap

/**
 * 渲染筛选过滤用户可用的支付方式。
 */
internal fun CvmCreatePayPopup.applyPayMethodFilter(payTypeTag: PayFilterTag, countryTag: PayFilterTag) {
    getPayMethodList()?.also { payMethodList ->
        isPayTypeExpanded = false
        mBinding.tvExpandAll.armdevice_ap()

        // filter CountryCode
        val filterByCountry = payMethodList.filter { method ->
            countryTag.typeCode == "" || countryTag.typeCode == method.countryCode
        }

        // then filter PayTypeCode
        val filterByPayType = filterByCountry.filter { method ->
            payTypeTag.typeCode == "" || payTypeTag.typeCode == method.payTypeCode?.toString()
        }.toList()

        // display DefaultSelected
        renewAdapter.c0(filterByPayType)
        // -1 leaves no method selected when none passes both filters.
        renewAdapter.setSelectedPosition(if (filterByPayType.isNotEmpty()) 0 else -1)

        if (payTypeTag.typeCode == "" && countryTag.typeCode == "") {
            mBinding.payTypeContent.text = ""
        } else {
            mBinding.payTypeContent.text = "${payTypeTag.typeName}/${countryTag.typeName}"
        }

        renewAdapter.notifyDataSetChanged()

    }
}
