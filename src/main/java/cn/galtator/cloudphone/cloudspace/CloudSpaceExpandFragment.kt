/*
 * Shows the cloud-space expansion purchase screen: it fills the views from getStorage(),
 * recomputes the price whenever the number editor changes, and on confirmation asks the view model
 * to run the expansion. Quantity, unit price and storageExpirationDays are multiplied to get the
 * total, which drives the insufficient-balance view and the balance check. The recharge button
 * leads to a balance check, a range check and a confirmation dialog. The dialog launches
 * executeSpaceExpand, and the LiveData observer reports the outcome with a toast, calling
 * postExpandSuccess on success.
 */
package cn.galtator.cloudphone.cloudspace

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.ProtocolTextHelper
import cn.galtator.cloudphone.service.vo.SpaceExpandRequest
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.visibleOrGone
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.FragmentCloudSpaceExpandBinding
import com.galtator.utils.ExpandTipBinder
import com.galtator.utils.ex.currentDateText
import com.galtator.utils.visible
import com.galtator.widget.CustomBubbleAttachPopup
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.launch

/**
 * @Description 云空间扩容界面
 */
class CloudSpaceExpandFragment : BaseCloudSpaceFragment<FragmentCloudSpaceExpandBinding>(), CloudStorage {

    /**
     * Scoped to this fragment by viewModels(), so the observer below and the launch in the dialog
     * use the same instance.
     */
    private val viewModel: CloudSpaceExpandViewModel by viewModels()

    companion object {
        const val TAG = "CloudSpaceExpandFragment"
        
        // Arguments are an empty Bundle; all displayed data comes from getStorage() instead.
        fun newInstance(): CloudSpaceExpandFragment {
            val args = Bundle()
            val fragment = CloudSpaceExpandFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudSpaceExpandBinding {
        return FragmentCloudSpaceExpandBinding.inflate(inflater, container, false)
    }

    /**
     * Total is count × price × days; for example 3 units at price 5 for 30 days gives 450. A
     * missing storage or price makes the total 0 before it goes to hasEnoughBalance.
     */
    override fun hasSufficientBalance(): Boolean {
        val number = mBinding.numberEdit.currentNumber
        val days = getStorage()?.storageExpirationDays ?: 0L
        val price = getStorage()?.expansionStorageGoodsPrice ?: 0
        val mTotalMoney = number * price * days
        return hasEnoughBalance(mTotalMoney)
    }
    
    @SuppressLint("StringFormatMatches")
    override fun updatePriceDisplay() {
        // With no storage nothing is refreshed, not even the count text.
        val storage = getStorage() ?: return
        val number = mBinding.numberEdit.currentNumber
        val days = storage.storageExpirationDays
        
        mBinding.apply {
            // 更新数量显示
            tvExpandCount.text = resources.getString(R.string.expand_count_format, number)
            tvPlus.visible()

            // Unlike hasSufficientBalance, a null price does not become 0 here; the total, summary
            // and insufficient-balance views keep their previous content.
            storage.expansionStorageGoodsPrice?.let {
                val mTotalMoney = number * it.toInt() * days
                tvTotalPrice.text = resources.getString(R.string.expand_total_price_format, mTotalMoney)
                // The summary reads the text of other views, so unit price and duration must
                // already be set; onViewCreated sets them before its first call here, and the
                // count is set just above.
                tvSummary.text = resources.getString(
                    R.string.expand_summary_format, 
                    tvExpandUnitPrice.text.toString().trim(),
                    tvExpandDuration.text.toString().trim(), 
                    tvExpandCount.text.toString().trim()
                )
                updateInsufficientBalanceView(tvInsufficientBalance, btnRecharge, mTotalMoney)
            }
        }
    }

    /**
     * 展示过期提示的气泡弹窗
     */
    fun showExpireTipPopup(binding: FragmentCloudSpaceExpandBinding) {
        // Anchored to ivWarning; the bubble shows storageExpirationTime, or empty text when
        // storage or the time is missing.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .atView(binding.ivWarning)
            .isRequestFocus(false)
            .dismissOnTouchOutside(false)
            .asCustom(CustomBubbleAttachPopup(requireContext(),
                // 过期提示文案
                getStorage()?.storageExpirationTime?:""
                ))
            .show()
    }
    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            val context = requireContext()
            ProtocolTextHelper.bindProtocolText(context, tvBuyProtocol)
            
            // 设置警告图标点击事件
            ivWarning.clickWithTrigger {
                showExpireTipPopup(this)
            }

            // Without storage the data views, the number listener and the first price update are
            // skipped, but the click listeners and observer below are still set.
            val storageInfo = getStorage() ?: return@apply

            // 初始化数据显示并更新价格显示
            tvCapacity.text = storageInfo.storageCapacityText
            // The tip icon is visible only when expansionSubscriptTips has non-blank text.
            ivExpandTip.visibleOrGone(storageInfo.expansionSubscriptTips.isNullOrBlank().not())
            ExpandTipBinder.bindExpandTip(ivExpandTip, storageInfo.expansionSubscriptTips)

            storageInfo.showExpandUnitPrice(context, this.tvExpandUnitPrice)
            
            storageInfo.expansionOldParValue?.let {
                val mLineTotalMoney = it.toInt()
                tvExpandOldPrice.visible()
                // ORing the flag adds strike-through while keeping the paint's existing flags.
                tvExpandOldPrice.paint.flags = tvExpandOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                tvExpandOldPrice.text = resources.getString(R.string.expand_old_price_format, mLineTotalMoney.toString())
            }
            tvExpandDuration.text = resources.getString(R.string.expand_duration_format, storageInfo.storageExpirationDays)
            tvExpireTime.text = TimeUtils.date2String(storageInfo.expirationTime)
            tvCurrentDate.text = currentDateText()
            
            // 设置数量变化监听器
            numberEdit.setNumberChangeListener{
                // Each count change recomputes the total and the insufficient-balance state.
                updatePriceDisplay()
            }
            
            // 初始化价格显示
            updatePriceDisplay()
        }

        // 设置充值按钮
        mBinding.tvGoCharge.clickWithTrigger {
            goToCharge()
        }
        
        // 设置确认按钮
        mBinding.btnRecharge.clickWithTrigger {
            // This button opens the confirmation flow; tvGoCharge above goes straight to charging.
            showExpandConfirm()
        }

        // 观察 ViewModel 状态
        viewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is CloudSpaceExpandViewModel.ExpandState.Error -> {
                    Log.w("Utils", "Warning: ${it.msg ?: "expand space error"}")
                    ToastUtils.showShort(resources.getString(R.string.expand_space_failed))
                }
                CloudSpaceExpandViewModel.ExpandState.Success -> {
                    Log.d(TAG, "executeSpaceExpand.Success")
                    ToastUtils.showShort(resources.getString(R.string.expand_space_success))
                    postExpandSuccess()
                }
            }
        }
    }

    /**
     * 显示扩容确认对话框
     */
    fun showExpandConfirm() {
        // The balance is checked before the range, so an out-of-range count with too little
        // balance still leads to charging.
        if (!hasSufficientBalance()) {
            goToCharge()
            return
        }

        val number = mBinding.numberEdit.currentNumber
        // Only counts from 1 to 999 inclusive pass.
        if (number <= 0 || number > 999) {
            ToastUtils.showShort(resources.getString(R.string.expand_number_invalid))
            return
        }

        MessageAlertDialog(requireContext())
            .setMessage(
                resources.getString(
                    R.string.expand_confirm_message,
                    mBinding.tvTotalPrice.text.toString().trim(),
                    mBinding.tvExpandCount.text.toString().trim()
                )
            )
            .setTitle(resources.getString(R.string.expand_confirm_title))
            .setCancelClickListener(R.string.expand_dialog_cancel) { dialog, _ -> dialog.dismiss() }
            .setConfirmClickListener(R.string.expand_dialog_confirm) { dialog, _ ->
                getStorage()?.expansionStorageGoodsId?.let {
                    // Runs in the fragment's lifecycleScope, so the request coroutine is cancelled
                    // if the fragment is destroyed.
                    lifecycleScope.launch {
                        viewModel.executeSpaceExpand(
                            SpaceExpandRequest(
                                number,
                                it
                            )
                        )
                    }
                }
                dialog.dismiss()
            }
            .manualDismiss()
            .show()
    }
}
