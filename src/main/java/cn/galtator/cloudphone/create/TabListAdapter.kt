/*
 * Binds TabItems into tab rows. The selected index lives in a lazily created ValueHolder that
 * starts from the data's isSelected flags. After that it changes only through setSelectedPosition,
 * which rebinds every row. convert marks a row as selected by comparing its position with that
 * index. It shows the underline and mark to match, then widens the row once layout has measured
 * it.
 */
package cn.galtator.cloudphone.create

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.britenia.ability.utils.visible
import holder.ValueHolder

class TabListAdapter : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.K5) {
    private val logTag = "TabListAdapter"
    /**
     * The index is computed on the first getSelectedIndex call from the data present then; later
     * data changes do not recompute it.
     */
    private val selectedIndex = lazy { findSelectedIndex() }

    private fun updateTabWidth(rootView: ConstraintLayout, tab: TextView, mark : TextView, adapter : TabListAdapter){
        val params = rootView.layoutParams
        // Tab 100px and mark 40px at density 2 give 100 + 20 + 40 = 160px.
        params.width = tab.width + (mark.width / 2) + SizeUtils.dp2px(20f)
        rootView.layoutParams = params
        Log.i(adapter.logTag, "width :" + tab.width + mark.width / 2)
    }

    private fun findSelectedIndex() : ValueHolder{
        // A later selected item overwrites an earlier one, so the last flagged tab wins; with none
        // flagged the index is 0.
        var selectedIndex = 0
        data.forEachIndexed{index, tabItem ->
            if (tabItem.isSelected){
                selectedIndex = index
            }
        }
        return ValueHolder(selectedIndex)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TabItem,
    ) {
        val tab = holder.getView<TextView>(R.id.Ys)
        val rootView = holder.getView<ConstraintLayout>(R.id.cp)
        val mark = holder.getView<TextView>(R.id.gj)
        val lineView = holder.getView<View>(R.id.pL)

        // Selection comes from the stored index, not item.isSelected, so item flags only matter
        // for the first lookup.
        val updateIndex = holder.layoutPosition
        val existIndex = getSelectedIndex().value
        val needSelect = updateIndex == existIndex

        tab.text = item.title
        tab.isSelected = needSelect

        lineView.visible(needSelect)
        lineView.visibility = if (needSelect) View.VISIBLE else View.INVISIBLE

        mark.visible(!item.mark.isNullOrEmpty())
        // Posting waits until the views have been laid out, because tab and mark widths can still
        // be 0 during binding.
        rootView.post { updateTabWidth(rootView, tab, mark, this@TabListAdapter) }

        mark.text = item.mark
    }

    // 更新所有相关位置的选中状态
    fun setSelectedPosition(selectedPosition: Int) {
        // Setting the current position again skips the rebind. A change rebinds all rows so both
        // the old and the new tab update.
        if (getSelectedIndex().value != selectedPosition) {
            getSelectedIndex().value = selectedPosition
            notifyDataSetChanged()
        }
    }

    fun getSelectedIndex(): ValueHolder{
        return selectedIndex.value
    }
}
