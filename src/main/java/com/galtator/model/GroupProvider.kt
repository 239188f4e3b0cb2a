/*
 * Binds a CVMGroupNode to the item_cvm_group header row for view type 1 and forwards taps on the
 * header, select, edit and delete views to the shared click listener. A full bind draws the name,
 * pad count, selection icon and action buttons and snaps the arrow into place. A partial bind with
 * payload 110 redraws the same row and animates the arrow to its new orientation.
 */
package com.galtator.model

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.widget.OnRVItemClickListener
import com.britenia.ability.utils.ViewUtils

class GroupProvider(
        private val mOnRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>,
        viewType: Int
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_cvm_group

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        addChildClickViewIds(R.id.cvm_group_header, R.id.iv_group_select, R.id.iv_group_delete, R.id.iv_group_edit)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            mOnRVItemClickListener.onItemChildClick(data, helper, position, view)
        }
    }

    /**
     * Points the arrow at 180 degrees when the group is expanded and 0 when collapsed, either with
     * a 200 ms decelerating animation or by setting the rotation at once.
     */
    fun rotateArrow(arrow: ImageView, node: BaseExpandNode, animate: Boolean) {
        if (node.isExpanded) {
            if (animate) {
                ViewCompat.animate(arrow).setDuration(200).setInterpolator(
                        DecelerateInterpolator()).rotation(180f).start()
            } else {
                arrow.rotation = 180f
            }
        } else {
            if (animate) {
                ViewCompat.animate(arrow).setDuration(200).setInterpolator(
                        DecelerateInterpolator()).rotation(0f).start()
            } else {
                arrow.rotation = 0f
            }
        }
    }

    fun convertGroup(helper: BaseViewHolder, item: BaseNode, animate: Boolean) {
        if (item !is CVMGroupNode) return
        // The count comes from currUserPads.size, so it matches the children only while that list
        // is unchanged since the node was built.
        helper.setText(R.id.tv_group_name, item.cvmGroup.groupName).setText(R.id.tv_group_count,
                context.resources.getString(R.string.cvm_group_count, item.cvmGroup.currUserPads.size))
        val selectIcon = helper.getView<ImageView>(R.id.iv_group_select)
        when (item.state) {
            SelectState.UNSELECT -> selectIcon.setImageResource(R.drawable.ic_select_none)
            SelectState.SELECTED -> selectIcon.setImageResource(R.drawable.ic_select_all)
            SelectState.HALF_SELECT -> selectIcon.setImageResource(R.drawable.ic_select_half)
        }
        // groups with id 0 or -1 get no edit or delete actions
        val needEdit = item.cvmGroup.isEditable() && item.cvmGroup.groupId != 0
        val needDelete = item.cvmGroup.isEditable() && item.cvmGroup.groupId != -1

        // Edit and delete appear together or not at all: for an editable group with id 5 both
        // show, while id 0 or -1, or a non-editable group, hides both.
        ViewUtils.setVisible(helper.getView<View>(R.id.iv_group_edit), needEdit && needDelete)
        ViewUtils.setVisible(helper.getView<View>(R.id.iv_group_delete), needEdit && needDelete)
        // The bottom divider shows only while the group is collapsed.
        ViewUtils.setVisible(helper.getView<View>(R.id.group_bottom_divider), !item.isExpanded)
        rotateArrow(helper.getView(R.id.iv_group_arrow), item, animate)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CVMGroupNode) {
            convertGroup(helper, item, false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Any other payload, or a payload list without 110, leaves the row as it was.
            if (payload is Int && payload == 110) {
                convertGroup(helper, item, true)
            }
        }
    }
}
