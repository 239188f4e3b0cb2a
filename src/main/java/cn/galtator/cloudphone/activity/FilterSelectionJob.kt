/*
 * Narrows the activity's payData first by region tag, then by pay-type tag, and shows the result
 * in renewAdapter. It selects the first entry when any remain and labels refText with both tag
 * names.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.lxj.androidktx.core.armdevice_ap

class FilterSelectionJob(
    private val activity: BasePayActivity,
    private val payTypeTag: PayFilterTag,
    private val regionTag: PayFilterTag
) {

    suspend fun run() {
        activity.binding.tvExpandAll.armdevice_ap()
        val regionMethods = activity.payData.filter {
            // An empty region code keeps every method; otherwise only exact countryCode matches
            // pass.
            regionTag.typeCode == "" || it.countryCode == regionTag.typeCode
        }
        val methods = regionMethods.filter {
            // A null payTypeCode gives null here, so such a method passes only when the tag code
            // is empty.
            payTypeTag.typeCode == "" || it.payTypeCode?.toString() == payTypeTag.typeCode
        }
        activity.renewAdapter.setList(methods.toList())
        if (methods.isNotEmpty()) {
            activity.renewAdapter.setSelectedPosition(0)
        } else {
            // -1 marks that nothing is selected in an empty list.
            activity.renewAdapter.setSelectedPosition(-1)
        }
        if (payTypeTag.typeCode == "" && regionTag.typeCode == "") {
            activity.binding.refText.text = ""
        } else {
            // For example, names "Card" and "HK" give "Card/HK".
            activity.binding.refText.text =
                "${payTypeTag.typeName}/${regionTag.typeName}"
        }
        activity.renewAdapter.notifyDataSetChanged()
    }
}
