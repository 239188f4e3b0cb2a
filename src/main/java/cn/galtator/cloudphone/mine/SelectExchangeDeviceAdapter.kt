/*
 * Binds each cloud device to a selectable row showing its name, sub-code and remaining signed
 * time. Every bind calls the optional itemClickListener with the holder and item, then fills the
 * views from the item. The checkbox only mirrors the item's isSelected flag, so a selection change
 * shows only after the item is updated and its row is rebound.
 */
package cn.galtator.cloudphone.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemExchangeSelectDeviceBinding
import com.galtator.utils.DurationFormatter

class SelectExchangeDeviceAdapter : BaseQuickAdapter<CloudVM, EquipmentVH>(R.layout.item_exchange_select_device) {
    var itemClickListener: ((holder: EquipmentVH, item: CloudVM) -> Unit)? = null
    override fun convert(
        holder: EquipmentVH,
        item: CloudVM,
    ) {
        // This runs on every bind, not on a tap, and before the row's text is set.
        itemClickListener?.invoke(holder, item)
        holder.binding.nameText.text = item.padName + " (ID: " + item.getSubCode() + ")"
        val resources = context.resources
        // Milliseconds until expiry. This is negative once the time has passed, and
        // DurationFormatter decides how that is shown.
        val restTime = item.signExpirationTimeTamp - System.currentTimeMillis()
        val dayUnit = context.resources.getString(R.string.time_unit_day)
        val hourUnit = context.resources.getString(R.string.time_unit_hour)
        val minUnit = context.resources.getString(R.string.time_unit_minute)
        val time = DurationFormatter.formatRemaining(restTime, dayUnit, hourUnit, minUnit)
        holder.binding.detailText.text = resources.getString(R.string.remaining_time_format, time)
        holder.binding.selectBox.isChecked=item.isSelected
    }

    /**
     * The parent supplies layout params, but attachToParent is false because the RecyclerView
     * attaches the row itself.
     */
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EquipmentVH =
        EquipmentVH(
            ItemExchangeSelectDeviceBinding.inflate(
                LayoutInflater.from(
                    parent.context,
                ),
                parent,
                false,
            ),
        )
}
