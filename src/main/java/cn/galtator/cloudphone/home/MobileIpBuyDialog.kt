/*
 * Loads the payment methods for an IP purchase dialog and pays for a proxy order. getPayMethod
 * sends its request on the IO dispatcher and makes every view change on the main dispatcher. On
 * success it fills the pay list and picks either a balance-only layout or the normal list; on a
 * failed response or an exception it shows a toast and dismisses the dialog. goCashPay creates the
 * order on IO, then routes payment by payType, sending "lanlatia" through PayManager and all other
 * types through GoChargeHelper. The dialog fields isCollapsed and isBalanceOnly are set along
 * these paths.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.helper.GoChargeHelper
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.GetPayMethod

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import com.galtator.R
import com.galtator.databinding.DialogIpBuyBinding
import com.galtator.utils.PayFilterHelper
import com.galtator.utils.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileIpBuyDialog :
    BaseMvvmDialogFragment<DialogIpBuyBinding, MobileIpBuyViewModel>() {

    private fun getPayMethod() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiRequest { getPayMethodList() }
                val list = response.data
                // A success response whose data is null also takes the failure branch, so the
                // dialog is dismissed.
                if (response.isSuccess() && list != null) {
                    withContext(Dispatchers.Main) {
                        ViewUtils.setVisible(mBindings.llMenu, true)
                        if (KVPool.isShowPayFilterTip()) {
                            ViewUtils.setVisible(mBindings.llFilterTip, true)
                        } else {
                            ViewUtils.setVisible(mBindings.llFilterTip, false)
                        }
                        // Tags come from the unfiltered list, so the region chooser sees every
                        // method even while the pay list starts filtered.
                        val tags = PayFilterHelper.getFilterTags(list)
                        chargeChooseDialog?.setRegionTagList(tags.toMutableList())
                        // Start collapsed; the expand button loads the full list
                        isCollapsed = true
                        renewAdapter.c0(PayFilterHelper.filterPayMethods(list))
                        // Example: a list with exactly one entry whose payId is 999 takes the
                        // balance-only branch; two entries, or one entry with another payId, take
                        // the normal branch. list.first() cannot fail here because the size check
                        // runs first.
                        if (list.size == 1 && list.first().payId == 999) {
                            // Only balance deduction is offered
                            isBalanceOnly = true
                            mBindings.llBalanceDeduct.armdevice_ap()
                            // performClick fires the checkbox's own listener, so balance deduction
                            // is selected the same way a user tap would select it.
                            mBindings.cbBalanceDeduct.performClick()
                            ViewUtils.setVisible(mBindings.llTabPayType, false)
                            ViewUtils.setVisible(mBindings.llMenu, false)
                        } else {
                            isBalanceOnly = false
                            ViewUtils.setVisible(mBindings.llTabPayType, false)
                            ViewUtils.setVisible(mBindings.llMenu, true)
                            mBindings.rvPay.armdeviceInfo_d()
                            selectDefaultPayType()
                        }
                        updateExpandAll()
                        // The lambda captures this response's list, so it filters that same list
                        // with argument 0 and does not fetch again.
                        mBindings.tvExpandAll.armdevice_ad {
                            isCollapsed = false
                            renewAdapter.c0(PayFilterHelper.filterPayMethods(list, 0))
                            updateExpandAll()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.armdevice_ax(resources.getString(R.string.get_pay_method_failed))
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // If e.message is null, toString gives the text "null", and that is what the
                    // toast shows.
                    ToastUtils.armdevice_ax(e.message.toString())
                    dismiss()
                }
            }
        }
    }

    /**
     * position must be a valid index into payMethods for the non-Lanlatia branch.
     */
    private fun goCashPay(order: DynamicProxyOrder, payMethods: List<GetPayMethod>, position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = apiRequest { createProxyOrder(order) }
            // A failed response only closes the loading dialog; no toast is shown and no payment
            // starts.
            if (!response.isSuccess()) {
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                val chargeReq = order.order
                if (chargeReq?.payType == "lanlatia") {
                    // The callback posts Success to payState only when the status succeeds; a
                    // failure shows a toast and leaves payState unchanged.
                    PayManager.startLanlatiaPay(requireActivity(), response.data!!, object : PayCallback {
                        override fun onResult(status: PayStatus) {
                            if (status.isSuccess()) {
                                appViewModel.payEvent.payState.postValue(PayState.Success)
                            } else {
                                ToastUtils.armdevice_aq(R.string.pay_failed)
                            }
                        }
                    })
                } else {
                    // Only this branch reads payMethods and position; the lanlatia branch ignores
                    // both and pays with the response data alone.
                    GoChargeHelper.goPay(requireContext(), response.data, payMethods[position])
                }
            }
        }
    }

}
