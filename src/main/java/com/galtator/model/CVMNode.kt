/*
 * Leaf node holding one CloudVM and a mutable selection flag; its null childNode keeps it
 * childless.
 */
package com.galtator.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.bean.cvm.CloudVM

class CVMNode(
    val cloudVM: CloudVM
) : BaseNode() {
    var isSelected = false
    override val childNode: MutableList<BaseNode>?
        get() = null
}
