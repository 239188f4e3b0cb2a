/*
 * Binds a list of countries where exactly one index is highlighted. Selection lives only in
 * selectedIndex. setSelectedIndex replaces it and rebinds every row, and convert recomputes each
 * row's background, indicator and text color from that index and the item's sellOutFlag. A
 * sold-out country looks like an ordinary one while selected. Otherwise it gets the sold-out
 * indicator and text color.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.CountryStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemCountryBgBinding

class ChooseConfigCountryAdapter :
    BaseQuickAdapter<CountryStatus, ChooseConfigCountryAdapter.ConfigVH>(R.layout.item_country_bg) {

    /**
     * Starts at 0, so the first row is highlighted before any selection is restored.
     */
    private var selectedIndex = 0

    override fun convert(holder: ConfigVH, item: CountryStatus) {
        // The root's selected state uses layoutPosition, while the backgrounds below compare
        // holder.position.
        val index =holder.layoutPosition
        holder.binding.root.isSelected = selectedIndex == index
        holder.binding.countryName.text = item.armCountryMsg

        // An available country always uses the normal text color, and only its background depends
        // on selection.
        if (!item.sellOutFlag){
            holder.binding.countryName.setTextColor(holder.binding.countryName.context.getColor(R.color.country_text_normal))
            // 应用新背景
            if (holder.position == selectedIndex) {
                holder.binding.root.setBackgroundResource(R.drawable.bg_config_item_selected)
                holder.binding.indicator.setBackgroundResource(R.drawable.bg_config_indicator_selected)
            } else {
                holder.binding.root.setBackgroundResource(R.drawable.bg_config_item_normal)
                holder.binding.indicator.setBackgroundResource(R.drawable.bg_config_indicator_normal)
            }
        }else{
            // 应用新背景
            if (holder.position == selectedIndex) {
                holder.binding.root.setBackgroundResource(R.drawable.bg_config_item_selected)
                holder.binding.indicator.setBackgroundResource(R.drawable.bg_config_indicator_selected)
                holder.binding.countryName.setTextColor(holder.binding.countryName.context.getColor(R.color.country_text_normal))
            } else {
                holder.binding.root.setBackgroundResource(R.drawable.bg_config_item_normal)
                holder.binding.indicator.setBackgroundResource(R.drawable.bg_config_indicator_sold_out)
                holder.binding.countryName.setTextColor(holder.binding.countryName.context.getColor(R.color.country_text_sold_out))
            }
        }
    }

    class ConfigVH(val binding: ItemCountryBgBinding) : BaseViewHolder(binding.root)

    // 恢复选中状态
    fun setSelectedIndex(index: Int?) {
        /**
         * A null index falls back to the first row. The full rebind repaints both the old and the
         * new selection.
         */
        selectedIndex = index ?: 0
        notifyDataSetChanged()
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun clearSelection() {
    }

    fun restoreSelection() {
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemCountryBgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConfigVH(binding)
    }
}
