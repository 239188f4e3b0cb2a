/*
 * Fetches the available payment methods from the cloud service on an IO coroutine and shows them
 * in a dialog. intiView resets the state flags, hides the balance-deduction row, attaches a
 * PayMethodAdapter to the list and starts the fetch. On success, applyPayMethods runs on the main
 * thread. It fills the list and picks either a wallet-only layout or a list layout. A failed fetch
 * or an exception shows a toast and dismisses the dialog, while payResultListener forwards a
 * successful payment into the view model's pay state.
 */
package cn.galtator.cloudphone.home

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.databinding.DialogCloudSpaceBuyBinding
import com.galtator.utils.PayMethodUtils
import com.galtator.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class CloudeSpaceBuyDialog :
    BaseDialog<DialogCloudSpaceBuyBinding>(R.layout.dialog_cloud_space_buy) {

    /**
     * Scoped to this dialog through viewModels(), so payResultListener posts into this dialog's
     * own payState.
     */
    private val renewViewModel: RenewViewModel by viewModels()

    private lateinit var mBindings: DialogCloudSpaceBuyBinding
    private lateinit var renewAdapter: BaseQuickAdapter<GetPayMethod, BaseViewHolder>
    /**
     * Assigned only after a successful fetch, so applyPayMethods and the expand-all click must not
     * run before that.
     */
    private lateinit var payData: List<GetPayMethod>
    private var chargeChooseDialog: ChargeChooseDialog? = null
    /**
     * Set true after the first list fill and set false again when expand-all is tapped.
     */
    private var payDataLoaded: Boolean = false
    /**
     * Decides whether tvExpandAll is shown, in updateExpandAllOf.
     */
    private var isWalletOnly: Boolean = false
    private val payResultListener = object : PayCallback {
        override fun onResult(status: PayStatus) {
            // postValue lets the callback be called from any thread; any non-success status toasts
            // and closes the dialog.
            if (status.isSuccess()) {
                renewViewModel.payState.payResult.postValue(PayState.Success)
            } else {
                ToastUtils.showShort(R.string.km)
                dismiss()
            }
        }
    }

    override fun intiView() {
        mBindings = binding
        // Reset on every intiView so flags from an earlier run do not carry over before the new
        // data arrives.
        isWalletOnly = false
        payDataLoaded = false
        mBindings.llBalanceDeduct.visibility = View.GONE

        renewAdapter = PayMethodAdapter()
        mBindings.rvPay.run {
            layoutManager = LinearLayoutManager(context)
            adapter = renewAdapter
        }

        getPayMethod()
    }

    private fun getPayMethod() {
        // The network call runs on IO, and every view update switches back to Main through
        // withContext.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = CloudService.instance.getPaymentMethods()
                val data = response.data
                // A non-success response and a success with null data are both treated as failure.
                if (response.isSuccess() && data != null) {
                    payData = data
                    withContext(Dispatchers.Main) {
                        applyPayMethods()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(this@CloudeSpaceBuyDialog.resources.getString(R.string.Hk))
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                // applyPayMethods runs inside this try, so exceptions it throws also land here; a
                // null message shows as "null".
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(e.message.toString())
                    dismiss()
                }
            }
        }
    }

    private fun applyPayMethods() {
        setVisible(mBindings.llMenu, true)
        if (KVPool.isShowPayFilterTip()) {
            setVisible(mBindings.llFilterTip, true)
        } else {
            setVisible(mBindings.llFilterTip, false)
        }

        val list = PayMethodUtils.payFilterTags(payData)

        // The tag list is pushed only if a ChargeChooseDialog is set.
        chargeChooseDialog?.setRegionTagList(list.toMutableList())
        payDataLoaded = true
        renewAdapter.c0(PayMethodUtils.renewItems(payData))
        // 根据条件控制可见性
        if (payData.isNotEmpty() && payData.size < 2 && payData[0].payId == 999) {
            isWalletOnly = true
            mBindings.llBalanceDeduct.armdevice_ap()
            // Fires the click listener of withWalletRv, if one is set, as if the user had tapped
            // it.
            mBindings.withWalletRv.performClick()
            setVisible(mBindings.llTabPayType, false)
            setVisible(mBindings.llMenu, false)
        } else {
            isWalletOnly = false
            setVisible(mBindings.llTabPayType, false)
            setVisible(mBindings.llMenu, true)
            mBindings.rvPay.armdeviceInfo_d()
            setupBalanceDeductOf()
        }

        // 更新"全部选项"的可见性
        updateExpandAllOf()

        // isWalletOnly does not change here, so the re-check leaves tvExpandAll as it was.
        mBindings.tvExpandAll.armdevice_ad {
            payDataLoaded = false
            renewAdapter.c0(PayMethodUtils.renewItems(payData, 0))
            updateExpandAllOf()
        }
    }

    /**
     * 更新"全部选项"的可见性
     */
    private fun updateExpandAllOf() {
        // Visible only in wallet-only mode.
        mBindings.tvExpandAll.visibility = if (isWalletOnly) View.VISIBLE else View.GONE
    }

    private fun setupBalanceDeductOf() {
        // Called only from the branch for more than one method, or one method without payId 999.
        mBindings.llBalanceDeduct.visibility = View.VISIBLE
    }

}
