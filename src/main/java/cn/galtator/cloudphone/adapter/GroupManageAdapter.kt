/*
 * Shows groups and devices as tree nodes on BaseNodeAdapter: getItemType maps each node's class to
 * a view type, and the two registered providers render those rows. Both providers share the click
 * listener passed to the constructor.
 */
package cn.galtator.cloudphone.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.model.CVMGroupNode
import com.galtator.model.CVMGroupNodeProvider
import com.galtator.model.CVMNode
import com.galtator.model.CVMNodeProvider
import com.galtator.widget.OnRVItemClickListener

class GroupManageAdapter(mOnRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>) :
    BaseNodeAdapter() {

    // Handed to the node providers when they are created
    var mode = 0

    init {
        // mode is read here, during construction, while it still holds its initial 0; an Int is
        // passed by value, so assigning mode later does not change what the providers received.
        this.addNodeProvider(CVMGroupNodeProvider(mOnRVItemClickListener, mode))
        this.addNodeProvider(CVMNodeProvider(mOnRVItemClickListener, mode))
    }

    /**
     * A node that is neither a CVMGroupNode nor a CVMNode maps to -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is CVMGroupNode -> {
                TYPE_GROUP
            }

            is CVMNode -> {
                TYPE_DEVICE
            }

            else -> -1
        }
    }

    companion object {
        const val TYPE_GROUP = 1
        const val TYPE_DEVICE = 2
        const val MODE_MANAGE = 110
    }
}
