/*
 * Binds ProxyRecord rows with location, time, acquisition time, a caller-chosen IP type label,
 * proxy type and use type, bound device count, shop and note. Rows can be selected only when
 * clickable is true. A tap then stores the position and record and redraws the list so convert
 * repaints the highlight. On every bind, the remark-edit and delete buttons follow the user's
 * permissions.
 */
package cn.galtator.cloudphone.home.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.ProxyRecord
import cn.galtator.cloudphone.service.vo.formatLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.user.UserPermissionManager
import com.galtator.utils.setViewVisible

/**
 * ipTypeLabel is a string resource id, and it is resolved with getString for each row.
 */
class DynamicIpAdapter(val ipTypeLabel: Int = R.string.xa) :
    BaseQuickAdapter<ProxyRecord, BaseViewHolder>(R.layout.u) {
    var selectedRecord: ProxyRecord? = null
    var selectedPosition = -1
    /**
     * Set this before rows are bound, because rows bound while it is false get no click listener
     * from this adapter.
     */
    var clickable = false
    var selectable = false


    @Suppress("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ProxyRecord) {
        val itemView = holder.itemView
        if (holder.position == selectedPosition) {
            itemView.setBackgroundResource(R.drawable.Z0)
        } else {
            itemView.setBackgroundResource(R.drawable.bh)
        }
        if (clickable) {
            holder.itemView.setOnClickListener {
                selectedPosition = holder.adapterPosition
                selectedRecord = item
                notifyDataSetChanged()
            }
        }

        // A null or blank createTime shows a fallback string, so formatCreateTime is only given
        // non-blank text.
        val acquisitionTimeTxt =
            if (item.createTime.isNullOrBlank()) {
                context.resources.getString(R.string.nq)
            } else {
                formatCreateTime(item.createTime)
            }

        holder.setText(R.id.OB, item.formatLocation())
            .setText(R.id.UI, item.time.toString() + context.resources.getString(R.string.Pi))
            .setText(R.id.ky, acquisitionTimeTxt) //获取时间
            .setText(R.id.SB, context.getString(ipTypeLabel)) // IP类型
            .setText(
                R.id.tv,
                item.proxyType + "/" + item.proxyUseType
            ) //ipv4/多账号
            .setText(R.id.kw, item.bindNum.toString()) // 绑定设备
            .setText(R.id.WH, item.shopLabel(context)) // 店铺名称
            .setText(R.id.LG, item.description?.takeIf {
                it.isNotBlank()
            } ?: context.getString(R.string.iz)) // 备注


        // 修改备注
        val updateRemarkTxt = holder.getView<AppCompatTextView>(R.id.cD)
        // 删除
        val deleteTxt = holder.getView<AppCompatTextView>(R.id.fz)
        // 详情
        val seeInformationTxt = holder.getView<AppCompatTextView>(R.id.iw)
        // The status icon is hidden for every row in this list.
        holder.getView<AppCompatImageView>(R.id.ce)
            .visibility = (View.GONE)
        // 绑定设备
        holder.getView<AppCompatTextView>(R.id.zJ)
        // 按权限显示编辑和删除按钮
        setViewVisible(updateRemarkTxt, UserPermissionManager.hasPermission("proxy_ip_edit"))
        setViewVisible(deleteTxt, UserPermissionManager.hasPermission("proxy_ip_delete"))
    }
}
