package com.galtator.utils

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

object NodeUtils {
    /**
     * The nodes on the same level as [node]: its parent's children, or the adapter's top-level
     * nodes when it has no parent in the list.
     */
    fun getSameLevelNodes(adapter: BaseNodeAdapter, node: BaseNode): List<BaseNode> {
        val parentIndex = adapter.findParentNode(node)
        if (parentIndex < 0) {
            return adapter.data.filter { adapter.findParentNode(it) < 0 }
        }
        return adapter.getItem(parentIndex).childNode ?: listOf(node)
    }
}
