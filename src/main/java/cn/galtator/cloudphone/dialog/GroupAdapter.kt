/*
 * Binds each CVMGroup's name into tv_group_name and copies its isSelected flag onto the row view's
 * selected state, so selected-state styling follows the flag.
 */
package cn.galtator.cloudphone.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup

class GroupAdapter(layoutResId: Int = R.layout.item_group) : BaseQuickAdapter<CVMGroup, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CVMGroup) {
        holder.setText(R.id.tv_group_name, item.groupName)
        holder.itemView.isSelected = item.isSelected
    }
}
