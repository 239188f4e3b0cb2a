/*
 * Renders one backup entry row in an expandable grouped list, showing the pad name and its
 * formatted backup size. Taps on the two action views go to the injected listener along with the
 * node, holder and position. A tap on the row itself expands or collapses the node through the
 * owning adapter.
 */
package cn.galtator.cloudphone.mine.provider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.BackUpDataNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.SizeUtils
import com.galtator.widget.OnRVItemClickListener

class ChildProvider(private val mOnRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>) :
    BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.item_child_backup
    /**
     * View type 2 sets child rows apart from the group headers, which HeadProvider binds as type
     * 1.
     */
    override val itemViewType: Int
        get() = 2

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Only views registered here report their taps to onChildClick.
        addChildClickViewIds(R.id.child_action_one)
        addChildClickViewIds(R.id.child_action_two)
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Other node types leave the views untouched, so a recycled holder keeps text from its
        // earlier binding.
        if (data is BackUpDataNode) {
            helper.getView<TextView>(R.id.tv_pad_name).text = data.userPad.padName
            helper.getView<TextView>(R.id.tv_pad_size).text =
                context.resources.getString(
                    R.string.backup_size_format,
                    SizeUtils.formatSize(data.userPad.backPackageSize)
                )
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // NO_POSITION means the holder is no longer tied to an adapter position, so the tap is
        // dropped instead of being forwarded with an invalid index.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        mOnRVItemClickListener.onItemChildClick(data, helper, position, view)
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Only an expanded BackUpDataNode is collapsed. Every other node is expanded. Nothing happens
        // when the adapter is null.
        if ((data is BackUpDataNode) && data.isExpanded) {
            getAdapter()?.collapse(position)
        } else {
            getAdapter()?.expand(position)
        }
    }


}
