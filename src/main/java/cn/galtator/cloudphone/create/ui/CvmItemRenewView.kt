/*
 * Binds one renewable device card: avatar, name, formatted device id and remaining time, plus a
 * checkbox selection that exists only in DeviceMode.AllMode. Taps flip renew.isSelected on the
 * model itself, update the checkbox and card highlight in place, and then report the change
 * through mSimpleOnCheckListener.
 */
package cn.galtator.cloudphone.create.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.helper.adapter.SimpleOnCheckListener
import cn.galtator.cloudphone.home.DeviceMode
import cn.galtator.cloudphone.home.renew.formatExpiry
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ItemCvmRenewBinding
import com.galtator.utils.ImageLoader
import com.galtator.utils.hide
import com.galtator.utils.show

class CvmItemRenewView : BaseCvmView {
    val binding = ItemCvmRenewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Optional; receives the bound position, the device id as a string, the tapped view and the
     * new selected state.
     */
    var mSimpleOnCheckListener: SimpleOnCheckListener<String>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Binds one device card. The checkbox and the click toggle exist only in
     * DeviceMode.AllMode (a list to pick from).
     */
    fun setViewSelected(position: Int, renew: CvmItem.Renew, mode: DeviceMode) {
        // Whether the card is selectable in this mode, not whether this device is selected.
        val selected = mode is DeviceMode.AllMode
        // The card is highlighted only when selectable, so leaving that mode clears the highlight
        // even if renew.isSelected stays true.
        binding.llCard.isSelected = selected && renew.isSelected
        if (selected) {
            binding.cbSelected.show()
            binding.cbSelected.isChecked = renew.isSelected
            binding.llCard.armdevice_ad {
                // Toggles the model first so the checkbox, highlight and listener all see the same
                // new state.
                renew.isSelected = !renew.isSelected
                binding.cbSelected.isChecked = renew.isSelected
                binding.llCard.isSelected = renew.isSelected
                mSimpleOnCheckListener?.onCheck(position, renew.deviceId.toString(), it, renew.isSelected)
            }
        } else {
            // A previous bind in AllMode may have left a click handler on this card, so it is
            // removed and clicks are turned off.
            binding.llCard.setOnClickListener(null)
            binding.llCard.isClickable = false
            binding.cbSelected.hide()
        }
        ImageLoader.load(binding.ivAvatar, renew.androidVersionAvatar)
        binding.tvName.text = renew.deviceName
        binding.tvDeviceId.text = resources.getString(R.string.device_id_format, renew.deviceId)
        binding.tvTimeRemaining.formatExpiry(renew.deviceTimeRemaining)
    }

}
