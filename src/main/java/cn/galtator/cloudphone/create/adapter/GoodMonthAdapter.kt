/*
 * Shows CloudGood names as selectable tabs. Setting selectedPosition triggers a full rebind, and
 * each convert compares the holder's layoutPosition with selectedPosition to choose the selected
 * or plain style.
 */
package cn.galtator.cloudphone.create.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.CloudGood
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class GoodMonthAdapter: BaseQuickAdapter<CloudGood, BaseViewHolder>(R.layout.R3) {

    // 选中的位置index
    var selectedPosition = 0
        set(value) {
            field = value
            // A full refresh is needed so that the old tab loses its highlight as well as the new
            // one gaining it.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: CloudGood) {
        val tvTab: TextView = holder.getView<AppCompatTextView>(R.id.cv)
        val layoutTab: LinearLayout = holder.getView(R.id.Lq)
        tvTab.text = item.goodName
        // Both branches set the text color and the background, because recycled views keep
        // whatever styling they were last given.
        if (selectedPosition == holder.layoutPosition) {
            tvTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_selected_text))
            layoutTab.setBackgroundResource(R.drawable.bg_pay_tab_selected)
        } else {
            layoutTab.setBackgroundResource(R.color.z0);
            tvTab.setTextColor(ColorUtils.getColor(R.color.U))
        }
    }

}
