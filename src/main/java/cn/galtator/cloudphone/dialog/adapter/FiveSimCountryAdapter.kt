/*
 * Reuses the three-column F3 row for 5sim countries but shows only a name: the price text is
 * cleared and the stock view hidden.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.FiveSimCountryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 5sim 国家列表 Adapter（仅国家名称，无价格与库存）
 */
class FiveSimCountryAdapter : BaseQuickAdapter<FiveSimCountryItem, BaseViewHolder>(R.layout.F3) {

    override fun convert(holder: BaseViewHolder, item: FiveSimCountryItem) {
        val tvName: TextView = holder.getView<AppCompatTextView>(R.id.Wz)
        val tvPrice: TextView = holder.getView<AppCompatTextView>(R.id.eF)
        val tvStock: View = holder.getView<AppCompatTextView>(R.id.Xz)

        // Falls back in order to a non-blank i18nCode, then name, then country; for example,
        // i18nCode of spaces with a null name shows country.
        tvName.text = item.i18nCode?.takeIf { it.isNotBlank() } ?: item.name ?: item.country
        tvPrice.text = ""
        // The stock view is hidden on every bind.
        tvStock.visibility = View.GONE
    }
}
