/*
 * Binds CloudVM items to number cells that show each item's index and mark the selected one.
 * selectVm keeps at most one item selected and then redraws the whole list.
 */
package cn.galtator.cloudphone.home.strategy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.RvItemPenetrateNumberBinding

/**
 * 穿透模式下的数字适配器
 */
class PenetrateNumberAdapter : BaseQuickAdapter<CloudVM, NumberVH>(R.layout.rv_item_penetrate_number) {

    /**
     * Runs at the start of every bind, before the text and selection are set, so convert
     * overwrites those two properties afterwards.
     */
    var onItemBound: ((RvItemPenetrateNumberBinding, CloudVM) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: NumberVH, item: CloudVM) {
        val binding = holder.binding
        onItemBound?.invoke(holder.binding,item)
        binding.numberText.text = item.index.toString()
        binding.numberText.isSelected = item.isSelected
    }

    /**
     * Inflates the binding itself so NumberVH can hold it, without attaching it to the parent.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): NumberVH {
        return NumberVH(
            RvItemPenetrateNumberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Clears every flag first, so a VM with no matching equipmentId leaves nothing selected.
     */
    fun selectVm(vm: CloudVM) {
        for (item in data) {
            item.isSelected = false
        }
        data.find { it.equipmentId == vm.equipmentId }?.let {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }
}
