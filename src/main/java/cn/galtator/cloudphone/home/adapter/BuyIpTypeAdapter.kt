/*
 * Binds proxy types as selectable cards, keeping one selection in selectedPosition and
 * selectedProxy, which setList, row clicks and selectProxyById update together. Clicks and
 * selectProxyById redraw all rows with notifyDataSetChanged, so convert repaints each row against
 * the new position; clicks also report the item to listener. Items whose proxyId is in
 * disabledProxyIds are drawn at half opacity and ignore clicks, and a row shows a colored corner
 * badge only when its cornerMark has text.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.ImageUtils

class BuyIpTypeAdapter(
    itemViewId: Int = R.layout.item_buy_ip_type
) : BaseQuickAdapter<GetProxyListResponse, BaseViewHolder>(itemViewId) {

    var selectedPosition = 0
    var selectedProxy: GetProxyListResponse? = null
    var listener: OnProxySelectedListener? = null
    /**
     * Assigning a new set does not redraw rows by itself; it takes effect the next time rows are
     * bound, such as after a notify call.
     */
    var disabledProxyIds: Set<Int> = emptySet()

    override fun setList(list: Collection<GetProxyListResponse>?) {
        // A new list starts with its first row selected; for an empty or null list selectedProxy
        // becomes null while selectedPosition stays 0.
        selectedPosition = 0 // 重置选中
        selectedProxy = list?.firstOrNull()
        super.setList(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(
        holder: BaseViewHolder,
        item: GetProxyListResponse
    ) {
        val tvTypeName = holder.getView<TextView>(R.id.tvTypeName)
        val ivLabelIcon = holder.getView<ImageView>(R.id.ivLabelIcon)
        val flLabel = holder.getView<LinearLayout>(R.id.flLabel)
        val selectedImg = holder.getView<ImageView>(R.id.ivCheck)
        val tvLabelText = holder.getView<TextView>(R.id.tvLabelText)
        val container = holder.getView<LinearLayout>(R.id.vFlowCardPanelBg)

        val isEnabled = item.proxyId !in disabledProxyIds
        holder.itemView.isEnabled = isEnabled
        holder.itemView.alpha = if (isEnabled) 1f else 0.5f

        tvTypeName.text = item.proxyName

        // Both branches set both drawables because a recycled view keeps whatever the previous
        // item left.
        if (holder.position == selectedPosition) {
            container.setBackgroundResource(R.drawable.bg_option_selected)
            selectedImg.setBackgroundResource(R.drawable.ic_option_checked)
        } else {
            container.setBackgroundResource(R.drawable.bg_option_normal)
            selectedImg.setBackgroundResource(R.drawable.ic_option_unchecked)
        }

        if (item.cornerMark.isNullOrBlank()) {
            flLabel.visibility = View.GONE
        } else {
            flLabel.visibility = View.VISIBLE
            // mutate gives this row its own drawable state, so setting a badge color does not
            // recolor badges on other rows that load the same resource.
            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_badge)?.mutate() as? GradientDrawable

            // parseColor throws on a malformed string; runCatching turns that into null, leaving
            // the badge's default color.
            val colorInt = item.badgeColor?.let {
                runCatching { Color.parseColor(it) }.getOrNull()
            }

            if (colorInt != null) {
                drawable?.setColor(colorInt)
            }
            flLabel.background = drawable
            tvLabelText.text = item.cornerMark
            ivLabelIcon.visibility = if (item.badgeIcon.isNullOrBlank()) View.GONE else View.VISIBLE
            if (ivLabelIcon.visibility == View.VISIBLE) {
                ImageUtils.Loader.loadImage(ivLabelIcon, item.badgeIcon)
            }
        }

        holder.itemView.setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            // bindingAdapterPosition can be NO_POSITION (-1) while a row is being removed or
            // rebound, so it is checked against data before use.
            val pos = holder.bindingAdapterPosition
            if (pos in data.indices) {
                selectedPosition = pos
                selectedProxy = item
                notifyDataSetChanged()
                listener?.onProxySelected(item)
            }
        }
    }

    interface OnProxySelectedListener {
        fun onProxySelected(proxy: GetProxyListResponse)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectProxyById(proxyId: Int?) {
        // A null id, or one not found, gives index -1, which clears selectedProxy and highlights
        // no row; unlike a click, this path never calls listener.
        val index = proxyId?.let { id -> data.indexOfFirst { it.proxyId == id } } ?: -1
        val newSelected = data.getOrNull(index)
        // Skips the full redraw when neither the position nor the item would change.
        if (index == selectedPosition && selectedProxy == newSelected) {
            return
        }
        selectedPosition = index
        selectedProxy = data.getOrNull(index)
        notifyDataSetChanged()
    }

}
