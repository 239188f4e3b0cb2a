/*
 * Binds `Config` items to `ItemGoodBgBinding` rows that show the config name, with a single
 * `selectedPosition`, starting at 0, that marks the root view as selected. `setSelectedPosition`
 * stores any index and then rebinds every row.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.Config
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.databinding.ItemGoodBgBinding

class GoodConfigAdapter2 :
    BaseQuickAdapter<Config, GoodConfigAdapter2.ConfigVH>(R.layout.N3) {

    private var selectedPosition = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        return ConfigVH(
            ItemGoodBgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    override fun convert(holder: ConfigVH, item: Config) {
        val position = holder.layoutPosition
        holder.binding.root.isSelected = selectedPosition == position
        holder.binding.textView.text = item.configName
        // `armdevice_ap` is called on the root only when `custom` is 0; other items skip that
        // call.
        if ( item.custom == 0 ){
            holder.binding.root.armdevice_ap()
        }
    }



    /**
     * No bounds or equality check is made here, and `notifyDataSetChanged` rebinds every row even
     * when the index is unchanged.
     */
    fun setSelectedPosition(index: Int) {
        selectedPosition = index
        notifyDataSetChanged()
    }

    fun getSelectedPosition() = selectedPosition
    class ConfigVH(val binding: ItemGoodBgBinding) : BaseViewHolder(binding.root)
}
