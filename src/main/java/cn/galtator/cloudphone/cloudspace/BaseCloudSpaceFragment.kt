/*
 * Base fragment for cloud-space screens that forwards storage reads and refreshes to a parent
 * fragment implementing OnCloudSpace, and adds balance-driven UI helpers.
 * updateInsufficientBalanceView uses hasEnoughBalance to switch the warning label and the recharge
 * button between two styles. postExpandSuccess broadcasts a success event over the EventBus and
 * then asks the parent to reload storage, so subclasses call it once an expansion completes.
 */
package cn.galtator.cloudphone.cloudspace

import android.widget.Button
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import cn.galtator.cloudphone.service.vo.StorageResponse

import com.blankj.utilcode.util.ColorUtils
import com.galtator.R
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.getBalanceInt
import cn.galtator.cloudphone.widget.ChargeDialog
import com.lxj.xpopup.XPopup
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.BaseCompatFragment

/**
 * 云空间功能基类：提供扩容业务基础能力（统一 EventBus/storage 交互）
 */
abstract class BaseCloudSpaceFragment<Binding : ViewBinding> : BaseCompatFragment<Binding>(),
    OnCloudSpace {

    /**
     * A no-op when the parent fragment is absent or does not implement OnCloudSpace.
     */
    override fun refreshStorage() {
        if (parentFragment is OnCloudSpace) {
            (parentFragment as OnCloudSpace).refreshStorage()
        }
    }

    /**
     * Yields null in the same case, so callers must handle a missing storage response.
     */
    override fun getStorage(): StorageResponse? {
        return if (parentFragment is OnCloudSpace) {
            (parentFragment as OnCloudSpace).getStorage()
        } else null
    }

    fun hasEnoughBalance(totalPrice: Long): Boolean {
        // The comparison is strict, so a balance equal to the price counts as insufficient: with
        // balance 100 and price 100 this returns false.
        return getBalanceInt() > totalPrice
    }

    /** A short balance sends the user to the wallet top-up sheet, as the pay screens do. */
    fun goToCharge() {
        XPopup.Builder(requireContext()).asCustom(ChargeDialog(requireActivity())).show()
    }

    fun postExpandSuccess() {
        // The event is posted before the parent refresh, so listeners receive it even if the
        // refresh does nothing.
        val event = MessageEvent("CLOUD_SPACE_EXPAND_SUCCESS")
        EventBusManager.getInstance().getBus().post(event)
        refreshStorage()
    }

    fun updateInsufficientBalanceView(
        tvInsufficientBalance: TextView,
        btnRecharge: Button,
        totalPrice: Long
    ) {
        // Enough balance hides the warning and shows the enabled style with the expand label;
        // otherwise the warning appears and the button takes the disabled style with the recharge
        // label.
        if (hasEnoughBalance(totalPrice)) {
            ViewUtils.hide(tvInsufficientBalance)
            btnRecharge.setBackgroundResource(R.drawable.recharge_enabled)
            btnRecharge.setTextColor(ColorUtils.getColor(R.color.rechargeTextEnabled))
            btnRecharge.text = this.resources.getString(R.string.expandNow)
        } else {
            ViewUtils.show(tvInsufficientBalance)
            btnRecharge.setBackgroundResource(R.drawable.recharge_disabled)
            btnRecharge.setTextColor(ColorUtils.getColor(R.color.rechargeTextDisabled))
            btnRecharge.text = this.resources.getString(R.string.recharge)
        }
    }
}
