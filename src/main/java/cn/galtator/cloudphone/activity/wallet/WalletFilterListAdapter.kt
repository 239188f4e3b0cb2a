/*
 * Shows DictItem labels as a single-choice list where tapping a label selects it and clears the
 * previous choice. Selection is kept in two places, updated together: each item's isSelect flag
 * drives the view's selected state, and selectedPosition is what getSelectedItem and
 * clearSelection read.
 */
package cn.galtator.cloudphone.activity.wallet

import android.view.View
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.DictItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class WalletFilterListAdapter : BaseQuickAdapter<DictItem, BaseViewHolder>(R.layout.item_wallet_filter) {

    /**
     * A value of -1 means nothing is selected.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: DictItem) {
        val tvText: TextView = holder.getView(R.id.tv_filter_label)
        // The position is captured at bind time, so a click uses the index from the row's last
        // bind.
        val position = holder.bindingAdapterPosition
        tvText.text = item.dictLabel
        tvText.isSelected = item.isSelect
        tvText.setOnClickListener {
            selectItem(position, item, it)
        }
    }

    private fun selectItem(position: Int, item: DictItem, view: View) {
        // A tap on an unbound row or on the current choice does nothing.
        if (position == -1 || position == selectedPosition) return

        if (selectedPosition != -1) {
            // 取消旧选中项
            getItemOrNull(selectedPosition)?.isSelect = false
            notifyItemChanged(selectedPosition)
        }

        // 选中新项
        item.isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

    fun getSelectedItem(): DictItem? {
        return if (selectedPosition != -1) getItemOrNull(selectedPosition) else null
    }

    fun clearSelection() {
        if (selectedPosition != -1) {
            getItemOrNull(selectedPosition)?.isSelect = false
            notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }
}
