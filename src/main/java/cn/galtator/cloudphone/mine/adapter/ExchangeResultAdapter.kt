/*
 * Binds a fixed list of DeviceItem records to rows that show the pad code and a status label
 * coloured by outcome. ViewHolder looks up the two text views once per inflated row,
 * onBindViewHolder picks the text and colour from the item's status, and getItemCount reports the
 * list size.
 */
package cn.galtator.cloudphone.mine.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.service.vo.DeviceItem

import com.blankj.utilcode.util.ColorUtils
import com.galtator.R

class ExchangeResultAdapter(private val items: List<DeviceItem>) : RecyclerView.Adapter<ExchangeResultAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val padCodeText: TextView = view.findViewById(R.id.tvPadCode)
        val statusText: TextView = view.findViewById(R.id.tvStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemExchangeResult, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.padCodeText.text = item.padCode
        val ctx = holder.itemView.context
        // Status 2 maps to the success style, 3 to the failure style, and any other value to the
        // neutral style. Both views are recoloured on every bind, so a recycled row never keeps
        // the previous row's colour.
        if (item.status == 2) {
            holder.statusText.text = ctx.getString(R.string.statusSuccess)
            holder.padCodeText.setTextColor(ColorUtils.getColor(R.color.statusSuccessColor))
            holder.statusText.setTextColor(ColorUtils.getColor(R.color.statusSuccessColor))
        } else if (item.status == 3) {
            // The failure string is formatted with failMsg, or with defaultFailMsg when failMsg is
            // null; an empty failMsg is still used as it is.
            holder.statusText.text = ctx.getString(R.string.statusFailed, item.failMsg ?: ctx.getString(R.string.defaultFailMsg))
            holder.padCodeText.setTextColor(ColorUtils.getColor(R.color.statusFailedColor))
            holder.statusText.setTextColor(ColorUtils.getColor(R.color.statusFailedColor))
        } else {
            holder.statusText.text = ctx.getString(R.string.statusOther)
            holder.padCodeText.setTextColor(ColorUtils.getColor(R.color.statusOtherColor))
            holder.statusText.setTextColor(ColorUtils.getColor(R.color.statusOtherColor))
        }
    }

    override fun getItemCount(): Int = items.size
}
