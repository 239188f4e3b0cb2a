/*
 * A bottom sheet that confirms switching an equipment from its current config to a target config.
 * onCreate binds the views, fills the renewal-plan grid from the target's goods list, shows both
 * icons and names and the account balance, then asks the server for price info. The response picks
 * one of three layouts (same price, upgrade with an amount to pay, or downgrade) and wires the
 * confirm button. Confirming either opens the pay screen while an unpaid amount remains or submits
 * the change task and calls onTaskSuccess. selectedGoodTime is shared by the adapter callback, the
 * grid setup and the confirm path, and toggling checkbox j re-runs the price request.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.dialog.RedBubbleTipPopup
import cn.galtator.cloudphone.home.adapter.ChangeGoosdAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp.Wrap.GoodTime
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp.Wrap.UpOrDownGoodsConfigVo
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoReq
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoResp
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import cn.galtator.cloudphone.widget.ChargeDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.showView
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.core.visibleIf
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.PopupChangeConfigConfirmBinding
import com.galtator.user.UserManager
import com.galtator.utils.ImageLoader
import com.galtator.utils.ex.formatMoney
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * The context is used for popups, the lifecycle scope and resources; navigateToPay only does
 * something when it is a ChangeConfigActivity.
 */
@SuppressLint("ViewConstructor")
class ChangeConfigConfirmPopup(
    val context: ComponentActivity,
    val currConfigResp: GetUpOrDownEquipmentResp,
    val targetConfig: UpOrDownGoodsConfigVo,
    val onTaskSuccess: () -> Unit
) : BaseBottomPopupView(context), ChangeGoosdAdapter.OnTimeSelectedListener {

    private lateinit var binding: PopupChangeConfigConfirmBinding

    /**
     * Starts as the first goods item, is replaced by onTimeSelected, and stays null when the
     * target offers no goods.
     */
    private var selectedGoodTime: GoodTime? = null

    private var goodsAdapter: ChangeGoosdAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.b6
    }

    @Suppress("DEPRECATION")
    override fun onCreate() {
        super.onCreate()

        binding = PopupChangeConfigConfirmBinding.bind(popupImplView)

        binding.c.isSelected = true

        // 自动续费提示
        binding.k.clickWithTrigger {
            showAutoRenewTip(it)
        }

        binding.i.layoutManager = GridLayoutManager(context, 3)
        goodsAdapter = ChangeGoosdAdapter().apply {
            listener = this@ChangeConfigConfirmPopup
        }
        binding.i.adapter = goodsAdapter
        val goodsList = targetConfig.goodsList
        // The listener is attached before isChecked is set to true, so that assignment runs
        // onAutoRenewToggled and shows u and i. Setting the state first would skip the listener.
        if (goodsList != null && goodsList.size > 0) {
            goodsAdapter!!.setList(goodsList)
            selectedGoodTime = goodsList[0]
            binding.h.visible()
            binding.autoRenew.setOnCheckedChangeListener { _, isChecked ->
                onAutoRenewToggled(
                    isChecked
                )
            }
            binding.autoRenew.isChecked = true
        } else {
            // With no goods the plan views are hidden, and autoRenew gets neither a listener nor a
            // checked state from this code.
            binding.u.gone()
            binding.i.gone()
            binding.h.gone()
        }

        ImageLoader.load(binding.e, currConfigResp.configIconUrl)
        ImageLoader.load(binding.f, targetConfig.configIconUrl)

        val userInfo = UserManager.getUserInfo()
        // A missing user or balance shows as zero.
        val bigDecimal = BigDecimal.valueOf(userInfo?.accountBalance ?: 0L)
        binding.p.text = resources.getString(R.string.t, "$" + bigDecimal.formatMoney())

        binding.t.text = currConfigResp.configName
        binding.C.text = targetConfig.configName

        binding.A.clickWithTrigger {
            showRemainingTimeTip(it)
        }

        binding.F.clickWithTrigger {
            showUpgradeTip(it)
        }

        binding.o.clickWithTrigger {
            onBalanceChargeClick(it)
        }

        binding.s.clickWithTrigger {
            showDowngradeTip(it)
        }

        binding.v.clickWithTrigger {
            onKeepDataClicked(it)
        }

        // Runs last because the price callback reads and rewires views bound above.
        fetchThenUpdateUI()
    }

    /**
     * Like the other tip handlers, the bubble is anchored at its fixed binding view rather than at
     * the clicked view passed in.
     */
    private fun showRemainingTimeTip(view: View) {
        XPopup.Builder(context)
            .atView(binding.A)
            .hasShadowBg(true)
            .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.o6)))
            .show()
    }

    private fun showUpgradeTip(view: View) {
        XPopup.Builder(context)
            .atView(binding.F)
            .hasShadowBg(true)
            .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.s6)))
            .show()
    }

    private fun showAutoRenewTip(view: View) {
        XPopup.Builder(context)
            .atView(binding.k)
            .hasShadowBg(true)
            .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.x4)))
            .show()
    }

    /**
     * The charge dialog takes 80% of the screen width and ignores outside touches, and this sheet
     * is dismissed at once. After charging, the user must open the confirm sheet again to see the
     * new balance.
     */
    private fun onBalanceChargeClick(view: View?) {
        XPopup.Builder(context)
            .maxWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .asCustom(ChargeDialog(context))
            .show()
        dismiss()
    }

    /**
     * Only the plan views' visibility changes; selectedGoodTime keeps its value. doConfirm sends a
     * plan id only while autoRenew is checked.
     */
    private fun onAutoRenewToggled(checked: Boolean) {
        if (checked) {
            binding.u.visible()
            binding.i.visible()
        } else {
            binding.u.gone()
            binding.i.gone()
        }
    }

    private fun showDowngradeTip(view: View) {
        XPopup.Builder(context)
            .atView(binding.s)
            .hasShadowBg(true)
            .asCustom(
                RedBubbleTipPopup(
                    context,
                    resources.getString(R.string.t6)
                )
            )
            .show()
    }

    private fun onKeepDataClicked(view: View?) {
        XPopup.Builder(context)
            .atView(binding.v)
            .hasShadowBg(true)
            .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.u6)))
            .show()
    }

    /**
     * The holdDataFlag comes from j's current state, so every toggle of j brings a fresh quote. If
     * the response is not ok or has no data, the coroutine returns and the views keep their
     * earlier content.
     */
    private fun fetchThenUpdateUI() {
        lifecycleScope.launch {
            val resp = request {
                getUpOrDownPriceInfo(
                    GetUpOrDownPriceInfoReq(
                        currConfigResp.equipmentId,
                        targetConfig.configId,
                        binding.j.isChecked
                    )
                )
            }
            val priceInfo = resp.data
            if (!resp.isOk || priceInfo == null) return@launch

            // A server message is only shown as a toast here and the layout is still filled in;
            // the confirm button checks the same message again and blocks on it.
            priceInfo.errMsg
                .takeIf { !it.isNullOrBlank() }
                ?.apply { ToastUtils.showShort(this) }

            binding.r.text = resources.getString(R.string.Qc, priceInfo.oldEquipmentTime?.toString())
            binding.x.text = resources.getString(R.string.Sm, priceInfo.oldEquipmentDayAvgPrice?.toString())
            binding.y.text = resources.getString(R.string.Sm, priceInfo.newEquipmentDayAvgPrice?.toString())
            // The keep-data row appears only when the global switch is on and both configs have
            // provider type 1. Nothing here hides it again, so after a refetch it stays visible.
            if (priceInfo.globalHoldDataSwitch == true) {
                if (currConfigResp.serviceProviderType == 1 && targetConfig.serviceProviderType == 1) {
                    binding.v.visible()
                    binding.j.visible()
                }
            }
            // Android keeps a single checked-change listener, so this replaces the previous one on
            // each response. It is set only after the first response, so a change made before that
            // brings no refetch.
            binding.j.setOnCheckedChangeListener { _, _ ->
                fetchThenUpdateUI()
            }

            // Equal daily averages mean a same-level switch (both null also compares equal).
            // Otherwise a positive unPaidPrice means an upgrade, and anything else a downgrade.
            // Example: old 2.0, new 3.0 and unPaid 15.0 give the upgrade branch.
            if (priceInfo.oldEquipmentDayAvgPrice == priceInfo.newEquipmentDayAvgPrice) {
                // 平级切换
                binding.d.setImageResource(R.drawable.e0)
                binding.s.visible()
                binding.E.text = resources.getString(R.string.C6)
                binding.q.text = resources.getString(R.string.D6)
                binding.G.text =
                    resources.getString(R.string.Qc, priceInfo.newEquipmentTime)
                // The formula is only shown as text. With keep-data checked and a storage price it
                // reads, e.g., oldMoney 30, new 3, storage 0.5 as "30 / (3 + 0.5)". Otherwise it
                // reads "30 / 3".
                if (binding.j.isChecked) {
                    if (priceInfo.equipmentStoragePrice != null) {
                        binding.D.text =
                            "${priceInfo.oldEquipmentMoney} / (${priceInfo.newEquipmentDayAvgPrice} + ${priceInfo.equipmentStoragePrice})"
                    } else binding.D.text =
                        "${priceInfo.oldEquipmentMoney} / ${priceInfo.newEquipmentDayAvgPrice}"
                } else {
                    binding.D.text =
                        "${priceInfo.oldEquipmentMoney} / ${priceInfo.newEquipmentDayAvgPrice}"
                }
                // The detail link shows only while keep-data is checked and opens
                // DowngradeInfoPopup with this response.
                binding.B.visibleIf(binding.j.isChecked)
                binding.B.clickWithTrigger {
                    XPopup.Builder(context).asCustom(
                        DowngradeInfoPopup(context, priceInfo)
                    ).show()
                }
            } else if ((priceInfo.unPaidPrice ?: 0.0) > 0) {
                // 升级
                binding.g.showView()
                binding.d.setImageResource(R.drawable.e0)
                binding.F.visible()
                binding.q.text = resources.getString(R.string.E6)
                binding.G.text =
                    resources.getString(R.string.bd, priceInfo.unPaidPrice?.toString())
                // Shown text only: new 3, old 2 and remaining time 15 render as "(3 - 2)*15".
                binding.D.text =
                    "(${priceInfo.newEquipmentDayAvgPrice} - ${priceInfo.oldEquipmentDayAvgPrice})*${priceInfo.oldEquipmentTime}"
            } else {
                // 降级
                binding.g.showView()
                binding.d.setImageResource(R.drawable.e0)
                binding.s.visible()
                binding.E.text = resources.getString(R.string.A6)
                binding.q.text = resources.getString(R.string.B6)

                binding.G.text =
                    resources.getString(R.string.Qc, priceInfo.newEquipmentTime)
                if (binding.j.isChecked) {
                    if (priceInfo.equipmentStoragePrice != null) {
                        binding.D.text =
                            "${priceInfo.oldEquipmentMoney} / (${priceInfo.newEquipmentDayAvgPrice} + ${priceInfo.equipmentStoragePrice})"
                    } else binding.D.text =
                        "${priceInfo.oldEquipmentMoney} / ${priceInfo.newEquipmentDayAvgPrice}"
                } else {
                    binding.D.text =
                        "${priceInfo.oldEquipmentMoney} / ${priceInfo.newEquipmentDayAvgPrice}"
                }
                // Mirrors the same-price branch: the storage detail link follows the keep-data
                // checkbox.
                binding.B.visibleIf(binding.j.isChecked)
                binding.B.clickWithTrigger {
                    XPopup.Builder(context).asCustom(
                        DowngradeInfoPopup(context, priceInfo)
                    ).show()
                }
            }

            // 确定按钮
            binding.q.clickWithTrigger {
                // The error message is read from the response captured when this listener was set,
                // so it holds until a refetch rebinds the button.
                val err = priceInfo.errMsg
                if (!err.isNullOrBlank()) {
                    ToastUtils.showShort(err)
                } else {
                    // Exactly one message is chosen, in this order: provider type 3 on either
                    // side, then keep-data shown but unchecked, then shown and checked, else a
                    // default. Every branch runs doConfirm and then dismisses the confirm dialog.
                    if (currConfigResp.serviceProviderType == 3 || targetConfig.serviceProviderType == 3) {
                        DialogPacks.showConfirm(
                            context,
                            content = resources.getString(R.string.v6)
                        ) { confirmDialog ->
                            confirmDialog.binding.dialogConfirm.clickWithTrigger {
                                doConfirm(priceInfo)
                                confirmDialog.dismiss()
                            }
                        }
                    } else if (binding.v.isVisible && !binding.j.isChecked) {
                        DialogPacks.showConfirm(
                            context,
                            content = resources.getString(R.string.w6)
                        ) { confirmDialog ->
                            confirmDialog.binding.dialogConfirm.clickWithTrigger {
                                doConfirm(priceInfo)
                                confirmDialog.dismiss()
                            }
                        }
                    } else if (binding.v.isVisible && binding.j.isChecked) {
                        DialogPacks.showConfirm(
                            context,
                            content = resources.getString(R.string.x6)
                        ) { confirmDialog ->
                            confirmDialog.binding.dialogConfirm.clickWithTrigger {
                                doConfirm(priceInfo)
                                confirmDialog.dismiss()
                            }
                        }
                    } else {
                        DialogPacks.showConfirm(
                            context,
                            content = resources.getString(R.string.y6)
                        ) { confirmDialog ->
                            confirmDialog.binding.dialogConfirm.clickWithTrigger {
                                doConfirm(priceInfo)
                                confirmDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun doConfirm(priceInfo: GetUpOrDownPriceInfoResp) {
        // Only a positive unPaidPrice leads to payment; null, 0.0 or a negative value submits the
        // task directly.
        if (priceInfo.unPaidPrice?.let { it > 0.0 } == true) {
            // 需要去充值
            val autoRenew = binding.autoRenew.isChecked
            navigateToPay(priceInfo, autoRenew, selectedGoodTime!!.id)
        } else {
            // The two requests differ only in autoRenewGoodId, which is left at its default when
            // auto-renew is off.
            val req = when (binding.autoRenew.isChecked) {
                true -> {
                    GetUpOrDownPriceInfoReq(
                        equipmentId = currConfigResp.equipmentId,
                        targetConfigId = targetConfig.configId,
                        holdDataFlag = binding.j.isChecked,
                        autoRenewGoodId = selectedGoodTime?.id,
                        androidVersion = targetConfig.androidCode
                    )
                }

                false -> {
                    GetUpOrDownPriceInfoReq(
                        equipmentId = currConfigResp.equipmentId,
                        targetConfigId = targetConfig.configId,
                        holdDataFlag = binding.j.isChecked,
                        androidVersion = targetConfig.androidCode
                    )
                }
            }

            lifecycleScope.launch {
                // countryCode is not a constructor argument here, so it is set on the built
                // request before sending.
                req.countryCode = targetConfig.countryCode
                val resp = request { addUpOrDownTask(req) }
                // On failure nothing is shown here, and in neither case does this method dismiss
                // the sheet; any follow-up is left to onTaskSuccess.
                if (resp.isOk) {
                    ToastUtils.showShort(resources.getString(R.string.z6))
                    onTaskSuccess.invoke()
                }
            }
        }
    }

    /**
     * The cast is safe, so if the host activity is of another type the call does nothing. The
     * unpaid amount goes as a BigDecimal, or null when absent, and the config id as a string.
     */
    private fun navigateToPay(
        priceInfo: GetUpOrDownPriceInfoResp,
        autoRenew: Boolean,
        id: String?
    ) {
        (context as? ChangeConfigActivity)?.apply {
            payLauncher.launch(
                ChangeConfigPayActivity.ChangeConfigExtra(
                    currConfigResp.equipmentId,
                    targetConfig.configId.toString(),
                    false,
                    priceInfo.unPaidPrice?.toBigDecimal(),
                    autoRenew,
                    id,
                    currConfigResp.configName,
                    targetConfig.configName,
                    androidCode = targetConfig.androidCode,
                    countryCode = targetConfig.countryCode
                )
            )
        }
    }

    /**
     * Called by the adapter when the user taps a plan; the value is read when confirming.
     */
    override fun onTimeSelected(item: GoodTime) {
        selectedGoodTime = item
    }
}
