/*
 * Binds each CVMNode row. It loads the avatar with Glide and fills in the name, the shared and
 * error markers, the sub-code text and a duration line. The row's index among its same-level
 * siblings, from NodeUtils, decides its gravity, bottom padding, minimum height and a view shown
 * only on the last row. The status then picks which of two title anchors is visible and points the
 * title's constraints at it. Taps on H7 go to the listener when the position is valid.
 */
package com.galtator.model

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.NodeUtils
import com.galtator.utils.TimeFormatter
import com.galtator.utils.ex.CloudVMUtils
import com.galtator.widget.OnRVItemClickListener
import com.britenia.ability.utils.ViewUtils

class CVMNodeProvider(private val onRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>, view: Int) :
    BaseNodeProvider() {
    override val itemViewType: Int
        get() {
            // Type 2 differs from the 1 returned by CVMGroupNodeProvider, so the adapter sends
            // CVMNode items here.
            return 2
        }
    override val layoutId: Int
        get() {
            return R.layout.K3
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // H7 is the only registered click target for these rows.
        addChildClickViewIds(R.id.H7)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CVMNode) {
            Glide.with(context)
                .load(item.cloudVM.androidVersionAvatar)
                .into(helper.getView<ImageView>(R.id.kc))
            helper.setText(R.id.fz, item.cloudVM.padName)
            // GONE rather than INVISIBLE, so the view takes no space when the item isn't granted.
            helper.getView<View>(R.id.ez).visibility =
                if (item.cloudVM.isGrantedToOther) View.VISIBLE else View.GONE
            helper.setVisible(R.id.Qc, CloudVMUtils.hasError(item.cloudVM.error))
            helper.setText(
                R.id.hz,
                context.resources.getString(R.string.y5, item.cloudVM.getSubCode())
            )
            // When signed, the line shows time left: signExpirationTimeTamp minus now, so an
            // expiry 90 minutes away passes 5,400,000 ms. Otherwise it shows time since bootTime.
            // Both calls pass the same three unit strings.
            if (CloudVMUtils.isSigned(item.cloudVM)) {
                helper.setText(
                    R.id.gz,
                    context.resources.getString(
                        R.string.g5,
                        TimeFormatter.formatDuration(
                            item.cloudVM.signExpirationTimeTamp - System.currentTimeMillis(),
                            context.resources.getString(R.string.h5),
                            context.resources.getString(R.string.x5),
                            context.resources.getString(R.string.z5)
                        )
                    )
                )
            } else {
                helper.setText(
                    R.id.gz,
                    context.resources.getString(
                        R.string.e5,
                        TimeFormatter.formatDuration(
                            System.currentTimeMillis() - item.cloudVM.bootTime,
                            context.resources.getString(R.string.h5),
                            context.resources.getString(R.string.x5),
                            context.resources.getString(R.string.z5)
                        )
                    )
                )
            }
            // Selection is shown through the ImageView's selected state, not by changing its
            // image.
            helper.getView<ImageView>(R.id.lc).isSelected = item.isSelected
            // indexOf returns -1 when the item is missing from the list, which sends it to the
            // middle-row branches below.
            val flattenedNodes = NodeUtils.getSameLevelNodes(getAdapter() as com.chad.library.adapter.base.BaseNodeAdapter, item)
            val index = flattenedNodes.indexOf(item)
            ViewUtils.setVisible(helper.getView<View>(R.id.OI), index == flattenedNodes.size - 1)
            val constraintLayout = helper.getView<ConstraintLayout>(R.id.E2)
            val layoutParams = constraintLayout.layoutParams as FrameLayout.LayoutParams
            // The params object is changed in place, and each bind sets gravity again, so recycled
            // rows don't keep a stale value.
            layoutParams.gravity = when (index) {
                0 -> Gravity.TOP
                else -> Gravity.CENTER
            }
            // Only the last row gets a 12dp bottom padding.
            constraintLayout.setPadding(
                0, 0, 0,
                when (index) {
                    flattenedNodes.size - 1 -> {
                        SizeUtils.dp2px(12f)
                    }

                    else -> {
                        0
                    }
                }
            )
            // First rows get 44dp, last rows 68dp and others 56dp. when takes the first matching
            // branch, so a sole child (index 0, size 1) gets 44dp. That same row still gets the
            // 12dp padding and the OI view, because those checks look only at the last index.
            helper.getView<FrameLayout>(R.id.H7).minimumHeight = when (index) {
                0 -> {
                    SizeUtils.dp2px(44f)
                }

                flattenedNodes.size - 1 -> {
                    SizeUtils.dp2px(68f)
                }

                else -> {
                    SizeUtils.dp2px(56f)
                }
            }
            // Both status branches set all three constraints to the same anchor. A holder moving
            // between the two status groups is therefore fully re-anchored.
            val titleParams = helper.getView<View>(R.id.Xg).layoutParams as ConstraintLayout.LayoutParams
            // statuses 1 and 3 show the details, 2, 4 and 5 the transitional view; others leave the layout as is
            when (item.cloudVM.status) {
                1, 3 -> {
                    helper.getView<View>(R.id.iz).visibility = VISIBLE
                    helper.getView<View>(R.id.jz).visibility = INVISIBLE
                    helper.getView<View>(R.id.hz).visibility = VISIBLE
                    helper.getView<View>(R.id.gz).visibility = VISIBLE
                    val topId = R.id.iz
                    titleParams.topToTop = topId
                    titleParams.startToEnd = topId
                    titleParams.bottomToBottom = topId
                }

                2, 4, 5 -> {
                    helper.getView<View>(R.id.iz).visibility = INVISIBLE
                    helper.getView<View>(R.id.jz).visibility = VISIBLE
                    helper.getView<View>(R.id.hz).visibility = INVISIBLE
                    helper.getView<View>(R.id.gz).visibility = INVISIBLE
                    val topId = R.id.jz
                    titleParams.topToTop = topId
                    titleParams.startToEnd = topId
                    titleParams.bottomToBottom = topId
                }
            }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // -1 is the value of RecyclerView.NO_POSITION, the same guard the group provider uses.
        if (position != -1) {
            onRVItemClickListener.onItemChildClick(data, helper, position, view)
        }
    }
}
