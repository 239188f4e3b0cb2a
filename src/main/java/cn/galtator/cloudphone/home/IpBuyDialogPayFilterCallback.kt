/*
 * Applies the region and pay-type choices from the charge filter sheet to the dialog's pay method
 * list on the main thread. An empty typeCode on either tag disables that filter. The filtered list
 * replaces the adapter contents, the first item is selected when any remain, and the tag label
 * shows both names or is cleared when neither filter is set.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.LifecycleCoroutineScope
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 支付筛选结果回调。
 */
internal class IpBuyDialogPayFilterCallback(
    private val scope: LifecycleCoroutineScope,
    private val dialog: IpBuyDialog,
) : ChargeChooseDialog.OnItemSelectedListener {

    override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
        Log.d(
            IpBuyDialog.TAG,
            "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
        )
        scope.launch(Dispatchers.Main) {
            // Does nothing while payMethods is null; otherwise marks the data not ready before
            // rebuilding the list.
            dialog.payMethods?.let { list ->
                dialog.payDataReady = false
                // This runs after payDataReady is cleared, so the expand button is updated against
                // the not-ready state.
                dialog.updateExpandButton()
                val filteredMethods = list.filter {
                    region.typeCode == "" || it.countryCode == region.typeCode
                }.filter {
                    // The code is compared as a string, so a method with a null payTypeCode never
                    // matches a non-empty pay-type filter.
                    payType.typeCode == "" || it.payTypeCode?.toString() == payType.typeCode
                }
                dialog.payAdapter.setList(filteredMethods)
                if (filteredMethods.isNotEmpty()) {
                    dialog.payAdapter.setSelectedPosition(0)
                } else {
                    // When the filter removes every method, -1 leaves no item selected.
                    dialog.payAdapter.setSelectedPosition(-1)
                }
                if (payType.typeCode == "" && region.typeCode == "") {
                    dialog.mBindings.tvFilterTag.text = ""
                } else {
                    dialog.mBindings.tvFilterTag.text = "${payType.typeName}/${region.typeName}"
                }
                dialog.payAdapter.notifyDataSetChanged()
            }
        }
    }
}
