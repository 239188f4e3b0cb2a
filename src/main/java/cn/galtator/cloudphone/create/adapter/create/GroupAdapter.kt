/*
 * Lists `RenewEquipmentList` entries with their group name and a select icon, keeping a single
 * selected position that starts at -1, so nothing is selected at first. Tapping the icon or
 * calling `setSelectedPosition` stores the position and rebinds every row. `groupItems` separately
 * builds a map of entries keyed by group name.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.ItemDeviceGroupBinding

class GroupAdapter :
    BaseQuickAdapter<RenewEquipmentList, GroupAdapter.ConfigVH>(R.layout.z3) {

    /**
     * Any value that matches no `layoutPosition`, such as this -1, leaves every row showing the
     * unselected icon.
     */
    private var selectedPosition = -1

    lateinit var myRenewEquipmentMap: Map<String, List<RenewEquipmentList>>


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: ConfigVH, item: RenewEquipmentList) {
        val position = holder.layoutPosition

        holder.binding.tvGroupName.text = item.groupName

        if (position == selectedPosition) {
            holder.binding.ivSelect.setImageDrawable(context.getDrawable(R.drawable.z3))
        } else {
            holder.binding.ivSelect.setImageDrawable(context.getDrawable(R.drawable.y3))
        }
        // The listener is reset on every bind and captures the position at that bind, then rebinds
        // all rows so the icons swap.
        holder.binding.ivSelect.click {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    fun groupItems(renewEquipmentList: List<RenewEquipmentList>) {
        // `groupBy` keeps the input order in both the keys and each list. A null `groupName`
        // throws, and reading the `lateinit` map before this call also throws.
        myRenewEquipmentMap = renewEquipmentList.groupBy { it.groupName!! }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        return ConfigVH(
            ItemDeviceGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    class ConfigVH(val binding: ItemDeviceGroupBinding) :
        BaseViewHolder(binding.root) {

    }
}
