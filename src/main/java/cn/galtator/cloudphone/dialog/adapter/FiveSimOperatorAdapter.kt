/*
 * Fills the shared F3 row for each 5sim operator with the operator name, the cost after a dollar
 * sign and the available count after an x.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.FiveSimOperator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 5sim 运营商列表 Adapter
 */
class FiveSimOperatorAdapter : BaseQuickAdapter<FiveSimOperator, BaseViewHolder>(R.layout.F3) {

    override fun convert(holder: BaseViewHolder, item: FiveSimOperator) {
        val tvName: TextView = holder.getView<AppCompatTextView>(R.id.Wz)
        val tvPrice: TextView = holder.getView<AppCompatTextView>(R.id.eF)
        val tvStock: TextView = holder.getView<AppCompatTextView>(R.id.Xz)

        tvName.text = item.operator
        tvPrice.text = "$" + item.cost
        // For example, count 25 renders as "x 25"; stock visibility is not set here, unlike the
        // country list on this layout.
        tvStock.text = "x " + item.count.toString()
    }
}
