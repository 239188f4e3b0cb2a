/*
 * Shows a two-level tree of backup data on top of BaseNodeAdapter. The init block registers a head
 * provider and a child provider, and both share the same click listener. getItemType maps each
 * node's class to TYPE_GROUP or TYPE_CHILD.
 */
package cn.galtator.cloudphone.mine.adapter

import cn.galtator.cloudphone.mine.provider.ChildProvider
import cn.galtator.cloudphone.mine.provider.HeadProvider
import cn.galtator.cloudphone.service.vo.BackUpDataGroupNode
import cn.galtator.cloudphone.service.vo.BackUpDataNode

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.widget.OnRVItemClickListener

class GroupListAdapter(mOnRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>) : BaseNodeAdapter() {
    init {
        addNodeProvider(HeadProvider(mOnRVItemClickListener))
        addNodeProvider(ChildProvider(mOnRVItemClickListener))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val baseNode = data[position]
        if (baseNode is BackUpDataGroupNode) {
            return TYPE_GROUP
        } else if (baseNode is BackUpDataNode) {
            return TYPE_CHILD
        }
        // A node that is neither a BackUpDataGroupNode nor a BackUpDataNode gets -1, which matches
        // neither type constant.
        return -1
    }

    companion object {
        const val TYPE_GROUP = 1
        const val TYPE_CHILD = 2
        const val TYPE_EXTRA = 110
    }
}
