/*
 * Fills one row of the proxy move list from a ProxyRecord and marks the selected row with its own
 * background. In select mode a tap chooses the row. selectedPosition and selectedProxy hold the
 * choice, and a tap updates both before redrawing every row, so only the chosen row carries the
 * selected background. The batchBind field is an adapter-wide switch for the batch-bind button.
 * The other buttons depend on the record and on FeatureFlags.
 */
package cn.galtator.cloudphone.home.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.ProxyRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.user.FeatureFlags
import com.galtator.utils.setVisible

class MoveIpAdapter :
    BaseQuickAdapter<ProxyRecord, BaseViewHolder>(R.layout.item_move_ip) {
    var selectedPosition = -1
    var selectedProxy: ProxyRecord? = null
    var selectMode = false
    var batchBind = false
    override fun convert(holder: BaseViewHolder, item: ProxyRecord) {
        holder.itemView.apply {
            // Each bind compares this row with the stored selection, so a full redraw after a tap
            // moves the highlight to the new row.
            if (holder.position == selectedPosition) {
                setBackgroundResource(R.drawable.bg_selected)
            } else {
                setBackgroundResource(R.drawable.bg_normal)
            }
            if (selectMode) {
                setOnClickListener {
                    // Stores the tapped position and record, then rebinds all rows so the previous
                    // choice loses its highlight.
                    selectedPosition = holder.adapterPosition
                    selectedProxy = item
                    notifyDataSetChanged()
                }
            }
        }

        holder.setText(R.id.country_code, item.countryCode)
            .setText(
                R.id.time,
                item.time.toString() + context.resources.getString(R.string.times_suffix)
            )
            .setText(R.id.create_time, item.createTime?.takeIf { it.isNotBlank() }?.let { formatCreateTime(it) } ?: context.resources.getString(R.string.empty))
            .setText(R.id.type_name, context.getString(R.string.type_label))
            .setText(R.id.proxy_type, item.proxyType + "/" + item.proxyUseType)
            .setText(R.id.bind_count, (item.bindNum ?: 0).toString())
            .setText(R.id.shop_name, item.shopLabel(context))
            .setText(
                R.id.description,
                item.description.takeIf { !it.isNullOrBlank() }
                    ?: context.getString(R.string.no_description)
            )

        val editTextView = holder.getView<AppCompatTextView>(R.id.move_edit)
        val deleteTextView = holder.getView<AppCompatTextView>(R.id.delete)
        val statusIcon = holder.getView<AppCompatImageView>(R.id.status_icon)
        // This local shadows the batchBind field, which is why the check below reads
        // this.batchBind.
        val batchBind = holder.getView<AppCompatTextView>(R.id.batch_bind)
        val batchUnBind = holder.getView<AppCompatTextView>(R.id.batch_unbind)

        batchBind.setVisible(this.batchBind && FeatureFlags.isEnabled("proxy_ip_batch_bind"))
        statusIcon.visibility = View.GONE
        // Unbind is offered only when the proxy has at least one binding and the unbind flag is
        // on.
        batchUnBind.setVisible(
            (item.bindNum ?: 0) > 0 && FeatureFlags.isEnabled(
                "proxy_ip_batch_unbind"
            )
        )
        editTextView.setVisible(FeatureFlags.isEnabled("proxy_ip_edit"))
        deleteTextView.setVisible(FeatureFlags.isEnabled("proxy_ip_delete"))
    }
}
