/*
 * Builds a centered XPopup dialog that lays out the figures of a device downgrade from the
 * GetUpOrDownPriceInfoResp given at construction. In armdevice_al, it binds popup_downgrade_info,
 * fills the texts from that response and gives three titles a RedBubbleTipPopup each.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.annotation.SuppressLint
import android.content.Context
import cn.galtator.cloudphone.dialog.RedBubbleTipPopup
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoResp
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupDowngradeInfoBinding

/**
 * Lint flags this class because its constructor takes a data object instead of the standard view
 * constructors.
 */
@SuppressLint("ViewConstructor")
class DowngradeInfoPopup(context: Context, val priceInfoResp: GetUpOrDownPriceInfoResp) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_downgrade_info
    }

    /**
     * This is set only in armdevice_al, after the super call, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupDowngradeInfoBinding

    override fun armdevice_al() {
        super.armdevice_al()
        binding = PopupDowngradeInfoBinding.bind(getPopupImplView())
        // Each tap builds a new tip popup and passes the tapped title view to armdevice_ag.
        binding.tvOriginalDeviceBalanceTitle.armdevice_ad {
            XPopup.Builder(context).armdevice_ag(binding.tvOriginalDeviceBalanceTitle).armdeviceInfo_a(true)
                .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.downgrade_original_balance_tip))).armdevice_as()
        }
        binding.tvNewDeviceCostTitle.armdevice_ad {
            XPopup.Builder(context).armdevice_ag(binding.tvNewDeviceCostTitle).armdeviceInfo_a(true)
                .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.downgrade_new_device_cost_tip))).armdevice_as()
        }
        binding.tvNewDeviceDurationTitle.armdevice_ad {
            XPopup.Builder(context).armdevice_ag(binding.tvNewDeviceDurationTitle).armdeviceInfo_a(true)
                .asCustom(RedBubbleTipPopup(context, resources.getString(R.string.downgrade_new_device_duration_tip))).armdevice_as()
        }

        binding.detailText6.text = resources.getString(R.string.downgrade_original_balance_value, priceInfoResp.oldEquipmentMoney)
        // Sizes get a G suffix, so a size of 64 shows as 64G.
        binding.detailText8.text = "${priceInfoResp.oldEquipmentDataSize}G"
        binding.detailText2.text = "${priceInfoResp.newEquipmentDataSize}G"
        binding.detailText1.text = resources.getString(R.string.downgrade_new_device_day_price, priceInfoResp.newEquipmentDayAvgPrice?.toString())
        binding.detailText4.text = resources.getString(R.string.downgrade_new_device_duration_value, priceInfoResp.newEquipmentTime)
        // The formula is shown as text and not computed; for example, money 300, day price 5 and
        // storage 1 give 300 / (5 + 1).
        binding.formulaText.text = "${priceInfoResp.oldEquipmentMoney} / (${priceInfoResp.newEquipmentDayAvgPrice} + ${priceInfoResp.equipmentStoragePrice})"

    }
}
