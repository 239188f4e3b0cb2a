/*
 * Renders a group header row with its name, its pad count and an arrow, and toggles the group's
 * children when the row is tapped. A full bind sets the arrow angle at once. A tap calls
 * expandOrCollapse with payload 110, which reaches the payload convert and animates only the
 * arrow. Taps on the expand icon go to the injected listener instead.
 */
package cn.galtator.cloudphone.mine.provider

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.BackUpDataGroupNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.widget.OnRVItemClickListener

class HeadProvider(private val mOnRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>) :
    BaseNodeProvider() {

    /**
     * The arrow sits at 0 degrees for an expanded BackUpDataGroupNode and at 180 for any other
     * case, including other node types. isAnimate chooses between a 200 ms decelerating rotation
     * and an immediate set.
     */
    private fun setArrowSpin(
        view: ImageView,
        data: BaseNode,
        isAnimate: Boolean
    ) {
        if ((data is BackUpDataGroupNode) && data.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(view)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                view.rotation = 0f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(view)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(180f)
                    .start()
            } else {
                view.rotation = 180f
            }
        }
    }


    override val layoutId: Int
        get() = R.layout.item_group_head
    /**
     * View type 1 lets the node adapter pick this provider for header rows and ChildProvider for
     * type 2.
     */
    override val itemViewType: Int
        get() = 1

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        addChildClickViewIds(R.id.iv_group_expand)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // A holder without a valid adapter position drops the tap rather than forwarding index -1.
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
        // payload 110 makes convert(helper, data, payloads) animate the arrow
        getAdapter()!!.expandOrCollapse(position, true, true, 110)
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        if (data is BackUpDataGroupNode) {
            val view = helper.getView<ImageView>(R.id.iv_arrow)
            val groupNameView = helper.getView<TextView>(R.id.tv_group_name)
            val countView = helper.getView<TextView>(R.id.tv_group_count)
            // Image and rotation are reset on every full bind, because a recycled holder may still
            // show another group's arrow angle.
            view.setImageResource(R.drawable.ic_group_arrow)
            setArrowSpin(view, data, false)
            groupNameView.text = data.group.groupName
            // The pad count is turned into a string before it fills the format resource.
            countView.text =
                context.resources.getString(R.string.group_count_format, data.group.groupPadCount.toString())
        }

    }

    override fun convert(
        helper: BaseViewHolder,
        data: BaseNode,
        payloads: List<Any>
    ) {
        // Only an Int payload equal to 110 has an effect. This overload changes only the arrow, so
        // name and count keep their earlier binding.
        for (payload in payloads) {
            if (payload is Int && payload == 110) {
                val view = helper.getView<ImageView>(R.id.iv_arrow)
                setArrowSpin(view, data, true)
            }
        }
    }

}
