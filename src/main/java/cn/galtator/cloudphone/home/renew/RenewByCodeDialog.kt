/*
 * Renews a device with an activation code from a bottom popup. The code typed in the first body is
 * copied by tvQuery1 into the second body, which then fires tvQuery2 to ask the service what the
 * code covers for the first id in devices. The answer fills the good labels and, through
 * setCheckResult, marks the check passed or failed. Only a pass arms tvRenew, which exchanges the
 * code and returns to the main screen. Any edit of the secondary input runs resetCheckState, so a
 * result never outlives the text it was checked for.
 */
package cn.galtator.cloudphone.home.renew

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.mine.UseCodeActivity
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeRequest
import cn.galtator.cloudphone.service.vo.GetGoodInfoByActiveCodeResponse
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.PopupRenewByCodeBinding
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.MessageDialog
import kotlinx.coroutines.launch

class RenewByCodeDialog(context: Context, val mGoodId: Int?, val mConfigId: Int?, val devices: List<String>, val mGoodName: String?) :
    BaseBottomPopupView(context) {
    companion object {
        val TAG: String = RenewByCodeDialog::class.java.simpleName
    }

    /**
     * Set in onCreate from the inflated popup view, and every listener and helper below reads it,
     * so none of them may run before onCreate.
     */
    private lateinit var binding: PopupRenewByCodeBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopupRenewByCodeBinding.bind(popupImplView)

        binding.tvQuery1.clickWithTrigger {
            // Setting the text fires the watcher below, which clears any earlier result before the
            // query runs.
            binding.inputSecondary.editText.setText(binding.inputPrimary.inputText)
            binding.clBody1.gone()
            binding.clBody2.visible()
            // Runs the query at once instead of waiting for a second tap.
            binding.tvQuery2.performClick()
            KeyboardUtils.hideSoftInput(hostWindow)
        }
        binding.tvQuery2.clickWithTrigger {
            // Only devices.first() is sent, so devices must hold at least one id or first()
            // throws.
            lifecycleScope.launch {
                val response: BaseResponseV2<GetGoodInfoByActiveCodeResponse> = ServiceRequest.request(false) {
                    getGoodInfoByActiveCode(
                        binding.inputSecondary.inputText.toString(), 1,
                        devices.first()
                    )
                }
                // On a bad response an error dialog shows the server message and the check stays
                // cleared.
                if (response.isBad) {
                    MessageDialog(context, false)
                        .icon(R.drawable.ic_dialog_error)
                        .message(response.msg)
                        .show()
                    return@launch
                }
                val renewInfo = response.data
                binding.tvGoodName.text = mGoodName
                binding.tvCodeGoodInfo.text = "${renewInfo?.goodName}-${renewInfo?.configName}"
                binding.tvGoodShowName.text = renewInfo?.goodShowName
                // A code that covers more than one device has to be redeemed on the code page
                if (renewInfo?.equipmentNumber ?: 0 > 1) {
                    // Reached when (equipmentNumber ?: 0) > 1, for example 3, because the elvis
                    // binds before the comparison; a null count becomes 0 and falls through.
                    setCheckResult(false)
                    binding.tvCheckResult.text = context.getString(R.string.multiEquipmentTip)
                    // The failure text opens UseCodeActivity with this code until resetCheckState
                    // swaps the action out.
                    binding.tvCheckResult.clickWithTrigger {
                        UseCodeActivity.start(context, null, renewInfo?.activeCode)
                    }
                    return@launch
                }
                // Only an explicit false fails here; a null canRenew or null data counts as a
                // pass.
                if (renewInfo?.canRenew == false) {
                    setCheckResult(false)
                    return@launch
                }
                setCheckResult(true)
                // Set again on each passing query and captures that query's renewInfo; taps within
                // 1500 ms of a previous one are dropped.
                binding.tvRenew.clickWithTrigger(1500) {
                    lifecycleScope.launch {
                        val response: BaseResponseV2<Unit> = ServiceRequest.request {
                            exchangeActiveCode(
                                ExchangeActiveCodeRequest(
                                    activeGoodType = 1,
                                    goodId = renewInfo?.goodId,
                                    activeCodeId = renewInfo?.activeCodeId,
                                    activeCode = renewInfo?.activeCode,
                                    renewEquipmentIds = devices.first()
                                )
                            )
                        }
                        // Only on success; after a failed response the popup stays open and
                        // nothing more happens here.
                        if (response.isOk) {
                            ToastUtils.showShort(R.string.createCvmSuccess)
                            dismiss()
                            //发送数据变更通知
                            EventBusManager.instance().bus().post(EventMessage("createCvmSuccess"))
                            //启动主界面
                            MainActivity.start(context, 0)

                        }
                    }
                }

            }
        }

        // Only afterTextChanged acts, so every edit, whether typed or set by tvQuery1, clears the
        // check.
        binding.inputSecondary.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                resetCheckState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Must name the layout that PopupRenewByCodeBinding is generated from, since onCreate binds
     * popupImplView with that class.
     */
    override fun getImplLayoutId(): Int = R.layout.popup_renew_by_code

    /**
     * One flag drives the icon, the tint of both icon and text, the result text and the renew
     * button, so the four never disagree.
     */
    private fun setCheckResult(enable: Boolean) {
        binding.ivCheckResult.setImageResource(if (enable) R.drawable.ic_check_on else R.drawable.ic_check_off)
        val colorStateList = ColorStateList.valueOf(ColorUtils.getColor(if (enable) R.color.colorEnabled else R.color.colorDisabled))
        binding.ivCheckResult.imageTintList = colorStateList
        binding.ivCheckResult.visible()
        binding.tvCheckResult.visible()
        binding.tvCheckResult.setTextColor(colorStateList)
        binding.tvCheckResult.text = resources.getString(if (enable) R.string.checkPassed else R.string.checkFailed)
        binding.tvRenew.isEnabled = enable
        binding.tvRenew.text = context.getString(if (enable) R.string.renewButtonEnabled else R.string.renewButtonDisabled)
    }

    /**
     * Disables tvRenew, whose listener still holds the last query's renewInfo, until a new query
     * passes.
     */
    private fun resetCheckState() {
        binding.tvCodeGoodInfo.text = ""
        binding.ivCheckResult.gone()
        binding.tvCheckResult.gone()
        binding.tvGoodShowName.text = ""
        binding.tvRenew.isEnabled = false
        binding.tvRenew.text = resources.getString(R.string.renewButtonDisabled)
        // Replace the multi-device click action with a no-op
        binding.tvCheckResult.clickWithTrigger {}
    }
}
