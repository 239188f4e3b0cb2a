/*
 * Attached popup for choosing the home slot layout and toggling a boot-only filter. onCreate binds
 * the layout, highlights the row matching selected, and wires each row and the switch. Each action
 * notifies callback, fires a report event and dismisses.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import androidx.appcompat.widget.LinearLayoutCompat
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.lxj.xpopup.core.AttachPopupView
import com.galtator.R
import com.galtator.databinding.LayoutViewingPopupBinding
import com.galtator.utils.show

class ViewingPopup(
    context: Context,
    private val onlyShowBootPod: Boolean,
    private val selected: HomeCVMAdapter.ViewSlotType?,
) : AttachPopupView(context) {

    interface Callback {
        fun onSlotSelected(position: Int, type: HomeCVMAdapter.ViewSlotType)

        fun onBootChanged(isOpen: Boolean)
    }

    var callback: Callback? = null

    private lateinit var binding: LayoutViewingPopupBinding

    override fun onCreate() {
        super.onCreate()
        binding = LayoutViewingPopupBinding.bind(popupImplView)
        // The penetrate row is made visible only when the common config flag is true. Otherwise it
        // keeps its layout's visibility.
        if (ConfigHelper.getCommonConfig()?.enablePenetrateMode == true) {
            binding.llPenetrate.show()
        }
        // Each row reports a fixed position: 0 single, 1 four, 2 nine, 3 sixteen, 4 penetrate. The
        // callback runs before reporting and dismissal.
        fun bindRow(row: LinearLayoutCompat, type: HomeCVMAdapter.ViewSlotType, position: Int, eventValue: String) {
            row.isSelected = selected == type
            row.setOnClickListener {
                callback?.onSlotSelected(position, type)
                Reporter.fire(REvent.ON_CLICK_HOME_VIEWSLOT_TYPE(eventValue))
                dismiss()
            }
        }
        bindRow(binding.llSingle, HomeCVMAdapter.ViewSlotType.SINGLE, 0, "single")
        bindRow(binding.llFour, HomeCVMAdapter.ViewSlotType.FOUR, 1, "four")
        bindRow(binding.llNine, HomeCVMAdapter.ViewSlotType.NINE, 2, "nine")
        bindRow(binding.llSixteen, HomeCVMAdapter.ViewSlotType.SIXTEEN, 3, "sixteen")
        bindRow(binding.llPenetrate, HomeCVMAdapter.ViewSlotType.PENETRATE, 4, "penetrate")

        // The initial state is set before the listener is attached, so it does not trigger
        // onBootChanged.
        binding.switchButton.isChecked = onlyShowBootPod
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            callback?.onBootChanged(isChecked)
            dismiss()
            // The new switch state is reported after the popup is dismissed.
            Reporter.fire(REvent.ON_CLICK_HOME_VIEWSLOT_BOOT(isChecked))
        }
    }

    override fun getImplLayoutId() = R.layout.layout_viewing_popup
}
