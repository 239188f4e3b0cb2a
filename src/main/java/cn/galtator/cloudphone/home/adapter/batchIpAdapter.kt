/*
 * Renders each proxy Record as a list row, filling text fields and setting the status icon, status
 * badge style and two buttons' visibility from the record's status codes. BaseQuickAdapter calls
 * convert for every row it binds and reuses row views. So each branch resets or sets the views it
 * touches rather than relying on the layout's defaults.
 */
package cn.galtator.cloudphone.home.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.service.vo.Record
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.ProxyTypeUtils
import java.util.Date

class batchIpAdapter() : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.w) {

    var selectedItem: Record? = null
    var position: Int = -1

    override fun convert(holder: BaseViewHolder, item: Record) {
        // expireTime is in seconds and is scaled to milliseconds for Date, so 60 becomes 60000;
        // zero or a negative value shows the fallback string instead.
        val expireTime: String =
                if (item.expireTime <= 0) context.resources.getString(R.string.nq) else  TimeUtils.date2String(Date(item.expireTime.times(1000)), "yyyy-MM-dd HH:mm")
        holder.setText(R.id.LB, item.proxyHost ?: "")
                .setText(R.id.Ax,"${item.proxyUseNumber}"+context.resources.getString(R.string.sq))
                .setText(R.id.PE,if(!item.proxyLocation.isNullOrBlank()) item.proxyLocation else context.resources.getString(R.string.nq))
                .setText(R.id.eI,item.proxyBuyStatus ?: "")
                .setText(R.id.tA,expireTime)
                .setText(R.id.WH,item.shopName ?: context.resources.getString(R.string.nq))
                .setText(R.id.tv, ProxyTypeUtils.getProxyTypeName(item.proxyType) ?: "")
                .setText(R.id.LG, item.description ?: "")
        val filterIp: AppCompatTextView =  holder.getView(R.id.Uz)
        val useEnableButton: AppCompatTextView =  holder.getView(R.id.fz)
        // This is the same view that was just given proxyBuyStatus as its text; the when below
        // only restyles it.
        val status: AppCompatTextView =  holder.getView(R.id.eI)
        val iconStatus: AppCompatImageView =  holder.getView(R.id.ce)
        // Hidden first because row views are recycled, so any status other than -1 or 1 must not
        // keep the icon from an earlier row.
        iconStatus.visibility = View.INVISIBLE
        when (item.proxyStatus) {
            -1 -> {
                iconStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.n6))
                iconStatus.visibility = View.VISIBLE
            }
            1 -> {
                iconStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.o6))
                iconStatus.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Only codes 0 to 3 are handled; any other value leaves colors, background and button
        // visibility as the recycled view last had them.
        when (item.proxyBuyStatusId) {
            0 -> {
                status.setTextColor(ContextCompat.getColor(context, R.color.r2))
                status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ua))
                filterIp.visibility = View.VISIBLE
                useEnableButton.visibility = View.VISIBLE
                useEnableButton.isEnabled = true
            }
            1 -> {
                status.setTextColor(ContextCompat.getColor(context, R.color.r2))
                status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.oa))
                filterIp.visibility = View.VISIBLE
                // INVISIBLE keeps the button's space in the layout, so the row keeps its shape
                // while the button is disabled.
                useEnableButton.visibility = View.INVISIBLE
                useEnableButton.isEnabled = false
            }
            2 -> {
                status.setTextColor(ContextCompat.getColor(context, R.color.S))
                status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sa))
                // GONE removes filterIp from the layout entirely, unlike the INVISIBLE used for
                // the button in other states.
                filterIp.visibility = View.GONE
                useEnableButton.visibility = View.VISIBLE
                useEnableButton.isEnabled = true
            }
            3 -> {
                status.setTextColor(ContextCompat.getColor(context, R.color.r2))
                status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ta))
                filterIp.visibility = View.VISIBLE
                useEnableButton.visibility = View.INVISIBLE
                useEnableButton.isEnabled = false
            }
        }
    }
}
