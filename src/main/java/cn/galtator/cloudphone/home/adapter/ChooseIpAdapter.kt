/*
 * Binds each proxy Record to a list row showing host, use count, location, buy status, expiry,
 * shop, proxy type and note, and lets the user pick one row. A tap stores the row's position and
 * record in selectedPosition and selectedRecord, then redraws the whole list so convert repaints
 * the highlight for the matching position. Callers read selectedRecord to get the choice. The
 * status icon comes from proxyStatus, and the renew and delete actions come from proxyBuyStatusId.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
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

class ChooseIpAdapter : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.s) {
    var selectedRecord: Record? = null
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Record) {
        val itemView = holder.itemView
        // Both branches set a background, so a recycled view never keeps the previous row's
        // highlight.
        if (holder.position == selectedPosition) {
            itemView.setBackgroundResource(R.drawable.Z0)
        } else {
            itemView.setBackgroundResource(R.drawable.Y0)
        }
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            selectedRecord = item
            // A full refresh is used because both the old and the new highlighted rows must be
            // rebound.
            notifyDataSetChanged()
        }

        // expireTime is in seconds and is multiplied by 1000 for Date's milliseconds, so 60
        // becomes 60000 ms. Zero or a negative value shows a fixed fallback string instead of a
        // formatted time.
        val expireTimeTxt =
            if (item.expireTime <= 0) context.resources.getString(R.string.nq) else
                TimeUtils.date2String(
                    Date(item.expireTime * 1000), "yyyy-MM-dd HH:mm"
                )

        // Null text fields show an empty string. A blank location or a missing shop name uses the
        // same fallback string as the expiry.
        holder.setText(R.id.LB, item.proxyHost ?: "") // 动态IP地址
            .setText(
                R.id.Ax,
                item.proxyUseNumber.toString() + context.resources.getString(R.string.sq)
            )
            .setText(
                R.id.PE,
                if (item.proxyLocation.isNullOrBlank()) context.resources.getString(R.string.nq) else item.proxyLocation
            ) // 地区
            .setText(R.id.eI, item.proxyBuyStatus ?: "") // 购买状态
            // 到期时间
            .setText(R.id.tA, expireTimeTxt)
            .setText(R.id.WH, item.shopName ?: context.resources.getString(R.string.nq)) // 店铺名称
            .setText(R.id.tv, ProxyTypeUtils.getProxyTypeName(item.proxyType) ?: "") // 代理类型
            .setText(R.id.LG, item.description ?: "") // 备注

        val renewTxt = holder.getView<AppCompatTextView>(R.id.Uz) // 续费
        val deleteTxt = holder.getView<AppCompatTextView>(R.id.fz) // 删除
        val proxyTagTxt = holder.getView<AppCompatTextView>(R.id.eI)
        val useStatusIv = holder.getView<AppCompatImageView>(R.id.ce)
        // The icon starts hidden and is shown only for proxyStatus 1 or -1, each with its own
        // drawable. INVISIBLE keeps the icon's layout space when it is hidden.
        useStatusIv.visibility = View.INVISIBLE
        if (item.proxyStatus == 1) {
            useStatusIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.o6
                )
            )
            useStatusIv.visibility = View.VISIBLE
        } else if (item.proxyStatus == -1) {
            useStatusIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.n6
                )
            )
            useStatusIv.visibility = View.VISIBLE
        }
        // Each buy-status id sets the tag's text color and background and decides which actions
        // show. 0 shows renew and delete, 1 and 3 show only renew, and 2 shows only delete. Any
        // other id leaves these views as they were last bound.
        when (item.proxyBuyStatusId) {
            0 -> {
                // 到期即将回收
                proxyTagTxt.setTextColor(ContextCompat.getColor(context, R.color.r2))
                proxyTagTxt.background = ContextCompat.getDrawable(context, R.drawable.ua)
                renewTxt.visibility = View.VISIBLE //  续费
                deleteTxt.visibility = View.VISIBLE // 删除
            }

            1 -> {
                // 即将回收
                proxyTagTxt.setTextColor(ContextCompat.getColor(context, R.color.r2))
                proxyTagTxt.background = ContextCompat.getDrawable(context, R.drawable.oa)
                renewTxt.visibility = View.VISIBLE    // 续费
                deleteTxt.visibility = View.GONE       // 删除
            }

            2 -> {
                // 已过期
                proxyTagTxt.setTextColor(ContextCompat.getColor(context, R.color.S))
                proxyTagTxt.background = ContextCompat.getDrawable(context, R.drawable.sa)
                renewTxt.visibility = View.GONE       // 续费
                deleteTxt.visibility = View.VISIBLE    // 删除
            }

            3 -> {
                // 使用中
                proxyTagTxt.setTextColor(ContextCompat.getColor(context, R.color.r2))
                proxyTagTxt.background = ContextCompat.getDrawable(context, R.drawable.ta)
                renewTxt.visibility = View.VISIBLE    // 续费
                deleteTxt.visibility = View.GONE       // 删除
            }
        }
    }
}
