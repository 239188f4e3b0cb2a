/*
 * Builds a collapsed expandable group node whose children are one leaf node for each user pad in a
 * backup group.
 */
package cn.galtator.cloudphone.service.vo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class BackUpDataGroupNode(val group: BackUpVmListResponse.Data) : BaseExpandNode() {

    var isSelected: Boolean = false

    private val mCvmNodeList = mutableListOf<BaseNode>()

    /**
     * Children are copied once here, so later changes to group.userPads are not reflected.
     */
    init {
        group.userPads.forEach { userpad ->
            mCvmNodeList.add(BackUpDataNode(userpad))
        }
        //默认折叠
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>
        get() = mCvmNodeList
}
