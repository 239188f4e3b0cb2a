/*
 * Shows a selectable list of proxy records for renewal, each row giving IP, expiry and location.
 * Tapping a row flips the record's isSelected flag, tells the optional listener, and refreshes the
 * whole list, so that convert redraws row and icon backgrounds from that flag. Several records can
 * be selected at once, since each tap only toggles its own record.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.Record
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import java.util.Date

class renewIpListAdapter : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.B6) {

    /**
     * Optional; when null, a tap still toggles selection and refreshes the list.
     */
    var listener: OnCollectListener? = null

    interface OnCollectListener {
        fun onCollect(record: Record)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: Record) {
        // Set again on every bind so the click acts on the record the recycled view now shows.
        holder.itemView.setOnClickListener { view -> onItemClick(item, this, view) }
        val itemClick = holder.itemView.findViewById<ImageView>(R.id.Wb)
        if (item.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.X8)
            itemClick.background = context.getDrawable(R.drawable.Nc)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.Ja)
            itemClick.background = context.getDrawable(R.drawable.Sc)
        }

        val tvIp = holder.itemView.findViewById<TextView>(R.id.jD)
        val tvExpireTime = holder.itemView.findViewById<TextView>(R.id.UI)
        val tvLocation = holder.itemView.findViewById<TextView>(R.id.pI)
        tvIp.text = "IP:${item.proxyHost}"
        val expireTime: String =
                if (item.expireTime <= 0) context.resources.getString(R.string.nq) else TimeUtils.date2String(Date(item.expireTime.times(1000)), "yyyy-MM-dd HH:mm")
        tvExpireTime.text = context.resources.getString(R.string.qA,expireTime)
        tvLocation.text = if (!item.proxyLocation.isNullOrBlank()){
            context.resources.getString(R.string.on) + item.proxyLocation
        }else{
            context.resources.getString(R.string.on) + context.resources.getString(R.string.nq)
        }
    }

    companion object {
        /**
         * Toggles before calling onCollect, so the listener sees the new selection state;
         * notifyDataSetChanged then rebinds all rows so their backgrounds match.
         */
        private fun onItemClick(record: Record, adapter: renewIpListAdapter, view: View) {
            record.isSelected = !record.isSelected
            adapter.listener?.onCollect(record)
            adapter.notifyDataSetChanged()
        }
    }
}
