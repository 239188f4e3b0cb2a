/*
 * Wraps a CVMGroup as a collapsible tree node. It has one CVMNode child per entry of currUserPads,
 * built once at construction, and starts collapsed. The tri-state value in state is only
 * recomputed when refreshState is called, so callers must call it after changing any child's
 * isSelected.
 */
package com.galtator.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.bean.cvm.CVMGroup

class CVMGroupNode(val cvmGroup: CVMGroup) : BaseExpandNode() {
    private val children: MutableList<BaseNode> = mutableListOf()
    var state: SelectState = SelectState.UNSELECT
    override val childNode: MutableList<BaseNode>
        get() = children

    /**
     * Later changes to currUserPads are not reflected in the children.
     */
    init {
        cvmGroup.currUserPads.forEach {
            children.add(CVMNode(it))
        }
        isExpanded = false
    }

    fun refreshState() {
        var selectedCount = 0
        if (children.isNotEmpty()) {
            children.forEach {
                if (it is CVMNode && it.isSelected) {
                    selectedCount++
                }
            }
        }
        // Only CVMNode children count. For example, 2 of 5 selected gives HALF_SELECT and 5 of
        // 5 gives SELECTED. An empty group stays UNSELECT.
        state = if (selectedCount > 0) {
            if (selectedCount < children.size) {
                SelectState.HALF_SELECT
            } else {
                SelectState.SELECTED
            }
        } else {
            SelectState.UNSELECT
        }
    }
}
