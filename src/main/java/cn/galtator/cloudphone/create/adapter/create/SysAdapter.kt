/*
 * Binds AndroidVersion items to rows and tracks one selected index, marking the row whose layout
 * position equals it. setSelectedIndex stores the index and redraws all rows so convert reapplies
 * the selection. getSelectedItem reads the list at that index, clamped to its bounds. Views are
 * fetched with getViewOrNull, so any a layout lacks are skipped.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.galtator.cloudphone.service.vo.AndroidVersion

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

import kotlin.ranges.coerceIn

/**
 * @Description 选择单个配置的适配器
 */
class SysAdapter(layoutRes: Int = R.layout.N3) : BaseQuickAdapter<AndroidVersion, SysAdapter.ConfigVH>(layoutRes) {

    private var selectedIndex: Int = 0 // 当前选中项的索引

    override fun convert(holder: ConfigVH, item: AndroidVersion) {
        // Selection is matched by position, not by item, so it stays on the same slot when the
        // list changes.
        val isSelected = selectedIndex == holder.layoutPosition

        // 设置文本内容
        holder.getViewOrNull<TextView>(R.id.Hu)?.let {
            it.text = item.androidName
        }?: run{
            // This runs only when the layout has no Hu text view; the name then goes into jD.
            holder.getViewOrNull<TextView>(R.id.jD)?.let {
                it.text =item.androidName
            }
        }

        // 根据选中状态更新背景
        holder.itemView.isSelected = isSelected
        holder.getViewOrNull<View>(R.id.eb)?.let {
            it.isSelected = isSelected
        }
        // Backgrounds are swapped only when both ar and Yd exist. In that case Yd is shown and k6
        // hidden whatever the selection.
        holder.getViewOrNull<View>(R.id.ar)?.let {ar->
            holder.getViewOrNull<ImageView>(R.id.Yd)?.let {
                ar.isSelected = isSelected
                if(isSelected){
                    ar.setBackgroundResource(R.drawable.j9)
                    it.setBackgroundResource(R.drawable.x4)
                }else{
                    ar.setBackgroundResource(R.drawable.q0)
                    it.setBackgroundResource(R.drawable.z4)
                }
                it.visibility = View.VISIBLE
                holder.getViewOrNull<View>(R.id.k6)?.visibility = View.GONE
            }
        }

    }

    // 设置选中项索引
    fun setSelectedIndex(index: Int) {
        // Negative input becomes 0, while a large index is kept as is. For example, 7 with 3 items
        // highlights no row, but getSelectedItem returns data[2].
        selectedIndex = if (index >= 0) index else 0
        notifyDataSetChanged() // 通知数据变化，以刷新UI
    }

    // 获取当前选中项
    fun getSelectedItem(): AndroidVersion? {
        return if (data.isNotEmpty()) {
            data[selectedIndex.coerceIn(0, data.size - 1)]
        } else {
            null
        }
    }

    class ConfigVH(view: View) : BaseViewHolder(view)
}
