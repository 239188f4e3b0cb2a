/*
 * Puts the text of each TextBtnListPop.TextBtnVO into its row, using the same layout and view id
 * as IpRegionListAdapter.
 */
package cn.galtator.cloudphone.dialog.adapter

import androidx.appcompat.widget.AppCompatTextView

import cn.galtator.cloudphone.dialog.TextBtnListPop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class TextBtnListAdapter : BaseQuickAdapter<TextBtnListPop.TextBtnVO, BaseViewHolder>(R.layout.I) {

    override fun convert(holder: BaseViewHolder, item: TextBtnListPop.TextBtnVO) {
        holder.getView<AppCompatTextView>(R.id.WJ).text = item.text
    }
}
