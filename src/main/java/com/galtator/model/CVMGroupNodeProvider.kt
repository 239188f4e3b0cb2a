/*
 * Binds the group rows of a node-based RecyclerView adapter from a CVMGroupNode, and sends clicks
 * on four child views to the injected listener. A full bind and a rebind with payload 110 both go
 * through bindGroup. bindGroup sets the name, the member count, the selection icon, the edit and
 * delete visibility and the arrow angle. Only the payload path animates the arrow, so a plain bind
 * always snaps it to its final angle.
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

class CVMGroupNodeProvider(private val onRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>, view: Int) :
    BaseNodeProvider() {
    /**
     * Type 1 differs from the 2 returned by CVMNodeProvider. The adapter matches nodes to
     * providers by this value.
     */
    override val itemViewType: Int
        get() {
            return 1
        }

    override val layoutId: Int
        get() {
            return R.layout.L3
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {

        // Only these four ids are registered, so only taps on them reach onChildClick.
        addChildClickViewIds(R.id.F2, R.id.nc, R.id.kz, R.id.mz)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // A holder whose item was removed or detached reports NO_POSITION, and such taps are
        // dropped instead of being sent to the listener.
        if (position != RecyclerView.NO_POSITION) {
            onRVItemClickListener.onItemChildClick(data, helper, position, view)
        }
    }


    public override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CVMGroupNode) {
            bindGroup(helper, item, false)
        }
    }

    /**
     * This override never falls back to a full convert. A payload list without an Int 110 leaves
     * the row unchanged, and each 110 in the list rebinds it once more.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        payloads.forEach {
            // payload 110 rebinds the group with the arrow animated
            if (it is Int && it == 110) {
                bindGroup(helper, item, true)
            }
        }
    }

    private fun bindGroup(helper: BaseViewHolder, item: BaseNode, animate: Boolean) {
        if (item is CVMGroupNode) {
            helper.setText(R.id.lz, item.cvmGroup.groupName)
            // The count is the size of currUserPads, formatted into the string resource.
            helper.setText(R.id.dz, context.resources.getString(R.string.Ce, item.cvmGroup.currUserPads.size))
            val ivCheck = helper.getView<ImageView>(R.id.nc)
            when (item.state) {
                SelectState.UNSELECT -> ivCheck.setImageResource(R.drawable.db)
                SelectState.SELECTED -> ivCheck.setImageResource(R.drawable.Ya)
                SelectState.HALF_SELECT -> ivCheck.setImageResource(R.drawable.cb)
            }
            // canEdit rules out groupId 0 and canDelete rules out -1. Both buttons appear only
            // when both hold: an editable group with id 5 shows them, while id 0 or -1 hides both.
            val canEdit = item.cvmGroup.isEditable() && item.cvmGroup.groupId != 0
            val canDelete = item.cvmGroup.isEditable() && item.cvmGroup.groupId != -1
            ViewUtils.setVisible(helper.getView<View>(R.id.mz), canEdit && canDelete)
            ViewUtils.setVisible(helper.getView<View>(R.id.kz), canEdit && canDelete)
            // This view is visible only while the group is collapsed.
            ViewUtils.setVisible(helper.getView<View>(R.id.PI), !item.isExpanded)

            val imageView = helper.getView<ImageView>(R.id.mc)
            animateArrow(imageView, item, animate)
        }
    }

    /**
     * The target angle is absolute: 180 when expanded and 0 when collapsed. Repeated calls
     * therefore settle at the same angle. The non-animated branch also resets recycled views that
     * still carry another row's rotation.
     */
    private fun animateArrow(view: ImageView, item: BaseExpandNode, animate: Boolean) {
        if (item.isExpanded) {
            if (animate) {
                ViewCompat.animate(view).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(180f)
                    .start()
            } else {
                view.rotation = 180f
            }
        } else {
            if (animate) {
                ViewCompat.animate(view).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f)
                    .start()
            } else {
                view.rotation = 0f
            }
        }
    }
}
