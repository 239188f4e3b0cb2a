/*
 * Leaf tree node holding one CloudVM and its selection flag; it never has children.
 */
package com.galtator.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.bean.cvm.CloudVM

class CloudVMNode(val cloudVM: CloudVM) : BaseNode() {
    var isSelected: Boolean = false
    override val childNode: MutableList<BaseNode>?
        get() = null
}
