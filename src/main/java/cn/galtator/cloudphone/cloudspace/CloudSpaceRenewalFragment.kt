/*
 * Shows a cloud-storage renewal form filled from the response returned by getStorage(), prices it
 * from the chosen number of months and the capacity, and sends a renewal request through the view
 * model after a confirmation dialog. onViewCreated fills the fixed fields once, ties the quantity
 * picker to updatePriceDisplay and observes resultLiveData for the outcome. executePay checks the
 * balance, then the month range, then asks for confirmation. The displayed total and the balance
 * check both multiply months, unit price and capacity.
 */
package cn.galtator.cloudphone.cloudspace

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.ProtocolTextHelper
import cn.galtator.cloudphone.service.vo.SpaceRenewalRequest
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ad
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.FragmentCloudSpaceRenewalBinding
import com.galtator.utils.TipUtils
import com.galtator.utils.ensureVisible
import com.galtator.utils.ex.currentDate
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.launch

class CloudSpaceRenewalFragment : BaseCloudSpaceFragment<FragmentCloudSpaceRenewalBinding>() {

    /**
     * Scoped to this fragment, so the view model survives configuration changes but not the
     * fragment itself.
     */
    private val viewModel: CloudSpaceRenewalViewModel by viewModels()

    companion object {
        const val TAG = "CloudSpaceRenewalFragment"

        fun newInstance(): CloudSpaceRenewalFragment {
            return CloudSpaceRenewalFragment().apply {
                // No arguments are passed, so the bundle stays empty.
                arguments = Bundle()
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCloudSpaceRenewalBinding {
        return FragmentCloudSpaceRenewalBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mBinding) {
            ProtocolTextHelper.bindProtocolText(requireContext(), tvBuyProtocol)

            // When getStorage() returns null, no prices or capacities are filled and the picker
            // listener is not set. The buttons and the result observer are still wired.
            getStorage()?.let { response ->
                tvCapacity.text = response.storageCapacityText
                tvRenewCapacity.text = response.storageCapacityText

                ivRenewTip.armdeviceInfo_e(!response.renewSubscriptTips.isNullOrBlank())
                TipUtils.setTip(ivRenewTip, response.renewSubscriptTips)

                tvUnitPrice.text = getString(R.string.nd, response.renewStorageGoodsPrice)

                // The old price appears only when renewOldParValue is non-null. toInt() drops any
                // fractional part before it is shown.
                response.renewOldParValue?.let { originalValue ->
                    tvRenewOldPrice.apply {
                        ensureVisible()
                        // This assignment adds strike-through while keeping the other paint
                        // flags.
                        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = getString(R.string.md, originalValue.toInt().toString())
                    }
                }

                tvExpirationTime.text = TimeUtils.date2String(response.expirationTime)
                tvCurrentDate.text = currentDate()

                quantityPicker.setNumberChangeListener { updatePriceDisplay() }

                // The first call runs here so the total appears before the picker is ever changed.
                updatePriceDisplay()
            }

            tvGoCharge.armdevice_ad { goToCharge() }
            btnRecharge.armdevice_ad { executePay() }

            // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
            viewModel.resultLiveData.observe(viewLifecycleOwner) { state ->
                when (state) {
                    CloudSpaceRenewalViewModel.RenewalResult.Success -> {
                        Log.d(TAG, "executeSpaceRenewal.Success")
                        ToastUtils.showShort(resources.getString(R.string.Es))
                        postExpandSuccess()
                    }
                    is CloudSpaceRenewalViewModel.RenewalResult.Error -> {
                        Log.w("Utils", "Warning: ${state.msg ?: "renewal space error"}")
                        ToastUtils.showShort(resources.getString(R.string.Ws))
                    }
                }
            }
        }
    }

    private fun updatePriceDisplay() {
        // Returns early when storage or price is missing, which leaves the previous total and
        // summary in place.
        val response = getStorage() ?: return

        val months = mBinding.quantityPicker.currentNumber
        val capacity = response.storageCapacityGB
        val price = response.renewStorageGoodsPrice ?: return

        // For example, price 2, 3 months and capacity 10 give a total of 60.
        val total = price.toInt() * months * capacity
        mBinding.priceText.text = getString(R.string.nA, total)

        // Reuses the text already shown in tvUnitPrice and tvCapacity, so those must be set before
        // this runs, as onViewCreated does.
        mBinding.tvOrderSummary.text = getString(
            R.string.jd,
            mBinding.tvUnitPrice.text.toString().trim(),
            getString(R.string.Vc, months),
            mBinding.tvCapacity.text.toString().trim()
        )

        updateInsufficientBalanceView(mBinding.tvInsufficientBalance, mBinding.btnRecharge, total)
    }

    private fun isBalanceSufficient(): Boolean {
        val months = mBinding.quantityPicker.currentNumber
        // Missing storage gives capacity 0, so the checked total becomes 0.
        val capacity = getStorage()?.storageCapacityGB ?: 0L
        val price = getStorage()?.renewStorageGoodsPrice ?: 0
        return hasEnoughBalance(months * price * capacity)
    }

    private fun executePay() {
        // The balance is checked before the month range, so a short balance goes to charging even
        // when the month count is invalid.
        if (!isBalanceSufficient()) {
            goToCharge()
            return
        }

        val months = mBinding.quantityPicker.currentNumber
        // Only 1 to 12 months are accepted.
        if (months <= 0 || months > 12) {
            ToastUtils.showShort(resources.getString(R.string.ko))
            return
        }

        // The message quotes priceText, which holds the total last written by updatePriceDisplay.
        MessageAlertDialog(requireContext())
            .setMessage(
                getString(
                    R.string.Pc,
                    mBinding.priceText.text.toString().trim(),
                    mBinding.quantityPicker.currentNumber
                )
            )
            .setTitle(getString(R.string.R6))
            .setCancelClickListener(R.string.At) { dialog, _ ->
                dialog.dismiss()
            }
            .setConfirmClickListener(R.string.Rd) { dialog, _ ->
                getStorage()?.renewStorageGoodsId?.let { goodsId ->
                    val request = SpaceRenewalRequest(months, goodsId)
                    // Months were read before the dialog opened. When renewStorageGoodsId is null,
                    // no request is sent, but the dialog still closes.
                    lifecycleScope.launch {
                        viewModel.executeSpaceRenewal(request)
                    }
                }
                dialog.dismiss()
            }
            .cancelable(false)
            .show()
    }

}
