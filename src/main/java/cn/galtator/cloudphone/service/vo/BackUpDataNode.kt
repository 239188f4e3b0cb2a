/*
 * Leaf tree node that wraps one backup user pad and carries a mutable selection flag; childNode
 * returns null, so it has no children.
 */
package cn.galtator.cloudphone.service.vo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class BackUpDataNode(val userPad: BackUpVmListResponse.Data.UserPad) : BaseExpandNode() {

    var isSelected: Boolean = false

    override val childNode: MutableList<BaseNode>?
        get() = null
}
