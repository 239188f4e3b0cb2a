/*
 * Binds each CVMGroup to a list row, showing its name and a pad count formatted through a string
 * resource, and registers the row's move_group_item view for the adapter's child-click callbacks.
 */
package cn.galtator.cloudphone.activity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup

class MoveGroupListAdapter(layoutId: Int) :
    BaseQuickAdapter<CVMGroup, BaseViewHolder>(layoutId) {

    init {
        addChildClickViewIds(R.id.move_group_item)
    }

    override fun convert(holder: BaseViewHolder, item: CVMGroup) {
        val groupName = holder.getView<TextView>(R.id.tv_group_name)    // 组名称
        val padCount = holder.getView<TextView>(R.id.tv_group_pad_count)    // 组下载云机数目
        groupName.text = item.groupName
        // groupPadCount is passed as the format argument of the group_pad_count string.
        padCount.text = context.resources.getString(R.string.group_pad_count, item.groupPadCount)
    }
}
