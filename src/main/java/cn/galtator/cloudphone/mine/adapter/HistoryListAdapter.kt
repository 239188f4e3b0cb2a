/*
 * Renders bill history entries with load-more paging through BaseQuickAdapter. convert fills one
 * row from a DataBean: a signed amount, the date, the balance and bill id through format strings,
 * the icon through ImageLoader, a shortened pad code, and a selection marker. editMode is read
 * only during binding, so rows update only after they are rebound.
 */
package cn.galtator.cloudphone.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.ImageLoader
import com.britenia.ability.utils.ColorHelper
import com.britenia.ability.utils.ViewHelper

import unnamed.BillHistoryResponse

class HistoryListAdapter : BaseQuickAdapter<BillHistoryResponse.DataBean, BaseViewHolder>(R.layout.itemBillHistory), LoadMoreModule {
    var editMode: Boolean = false
    override fun convert(holder: BaseViewHolder, item: BillHistoryResponse.DataBean) {
        val tvID = holder.getView<TextView>(R.id.tvBillId)
        val icon = holder.getView<ImageView>(R.id.ivBillIcon)
        val tvDate = holder.getView<TextView>(R.id.tvCreateTime)
        val tvBalance = holder.getView<TextView>(R.id.tvBalance)
        val tvMessage = holder.getView<TextView>(R.id.tvAmount)
        val tvName = holder.getView<TextView>(R.id.tvBillName)

        // Positive amounts get an explicit "+", so 15 shows "+15". Zero and negative amounts use
        // plain toString, so -3 shows "-3".
        tvMessage.text = if (item.billAmount > 0) "+" + item.billAmount else item.billAmount.toString()
        tvDate.text = item.createTime
        tvBalance.text = context.resources.getString(R.string.balanceFormat, item.balance)
        tvID.text = context.resources.getString(R.string.billIdFormat, item.billId)
        // billType 2 uses the highlight colour for both the amount and its label, and every other
        // type uses the default colour.
        val color = if (item.billType == 2) ColorHelper.getColor(R.color.colorHighlight) else ColorHelper.getColor(R.color.colorDefault)
        tvMessage.setTextColor(color)
        holder.getView<TextView>(R.id.tvAmountLabel).setTextColor(color)
        val sn = holder.getView<TextView>(R.id.tvPadCode)
        sn.text = context.resources.getString(R.string.padCodeFormat, shortPadCode(item.padCode, item.supplierType))
        // The pad-code view is hidden when padCode is null or empty.
        ViewHelper.setVisible(holder.getView(R.id.tvPadCode), !TextUtils.isEmpty(item.padCode))
        tvName.text = item.billName
        ImageLoader.loadImage(icon, item.billIconUrl)
        val cb = holder.getView<ImageView>(R.id.ivSelect)
        ViewHelper.setVisible(holder.getView(R.id.ivSelect), editMode)
        cb.setSelected(item.isSelected)
    }

    /**
     * Keeps the last 6 characters when supplierType is null, empty or "1", and the last 10
     * otherwise. For example, "ABCDEFGHIJ12" with type "1" gives "GHIJ12". A null padCode, or one
     * shorter than the cut, makes the code throw, and the catch returns "".
     */
    fun shortPadCode(padCode: String?, supplierType: String?): String {
        return if (TextUtils.isEmpty(supplierType) || TextUtils.equals("1", supplierType)) {
            try {
                padCode!!.substring(padCode.length - 6)
            } catch (e: Exception) {
                ""
            }
        } else {
            try {
                padCode!!.substring(padCode.length - 10)
            } catch (e: Exception) {
                ""
            }
        }
    }

    companion object {
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
        const val TYPE_THREE: Int = 3
        const val TYPE_FOUR: Int = 4
    }
}
