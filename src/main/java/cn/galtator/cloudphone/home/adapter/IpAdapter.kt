/*
 * Fills one proxy IP list row from a Record each time the list binds it; convert does all the
 * work. Text fields are set first, with fallback strings for blank or missing values. The action
 * buttons and the status icon are then reset to defaults and adjusted by proxyStatus and
 * proxyBuyStatusId. Each button is shown only through its FeatureFlags check or hidden outright,
 * so a purchase state that allows a button still leaves it hidden while its flag is off.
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
import com.galtator.user.FeatureFlags
import com.galtator.utils.ProxyTypes
import com.galtator.utils.setVisible
import java.util.Date

class IpAdapter :
        BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_ip) {

    var selectedPosition = -1
    var selectedRecord: Record? = null
    var selectMode = false
    override fun convert(holder: BaseViewHolder, item: Record) {
        val expireTimestamp = item.expireTime
        // An expire time of zero or below counts as unset and shows the empty-text string. Any
        // other value is taken as seconds and multiplied by 1000 for Date, so 90 becomes 90000 ms
        // before formatting.
        val formattedTime = if (expireTimestamp <= 0) {
            context.resources.getString(R.string.empty)
        } else {
            val date = Date(expireTimestamp * 1000)
            TimeUtils.date2String(date, "yyyy-MM-dd HH:mm")
        }
        // The name line is hidden when it is blank or just repeats the host, so the row never
        // shows the host twice.
        holder.setText(R.id.proxy_host, item.proxyHost)
            .setText(R.id.proxy_name, item.proxyName)
            .setGone(R.id.proxy_name, item.proxyName.isNullOrBlank() || item.proxyName == item.proxyHost)
            .setText(R.id.use_number, item.proxyUseNumber.toString() +  context.resources.getString(R.string.use_count_suffix))
            .setText(
                R.id.location,
                item.proxyLocation.let { if (it.isNullOrBlank()) context.resources.getString(R.string.empty) else item.proxyLocation}
            )
            .setText(R.id.buy_status, item.proxyBuyStatus?:"")
            .setText(R.id.expire_time, formattedTime)
            .setText(R.id.type_name, item.typeName)
            .setText(
                R.id.shop_name,
                if (item.authed == true) context.resources.getString(R.string.authed) else {
                    // Authorised records show the authed label and skip this branch. Otherwise a
                    // shop id of 0 marks the official shop, and any other id shows the record's
                    // shop name, or the unknown-shop text when that name is null.
                    if (item.proxyShopId == 0) {
                        context.resources.getString(R.string.official_shop)
                    } else {
                        item.shopName ?: context.resources.getString(R.string.unknown_shop)
                    }
                }
            )
            .setText(R.id.proxy_type, ProxyTypes.Labels.label(item.proxyType) ?: "")
            .setText(R.id.description, item.description.takeIf { !it.isNullOrBlank() } ?: context.getString(R.string.no_description))
        // The whole type container is hidden for a null or empty type name, rather than showing an
        // empty label.
        if (!item.typeName.isNullOrEmpty()) {
            holder.setVisible(R.id.type_container, true)
            holder.setText(R.id.type_name, item.typeName)
        } else {
            holder.setVisible(R.id.type_container, false)
        }
        // Rows are recycled, so each bind resets these views to defaults first and lets the status
        // branches below override them. Without the reset, a row would keep the buttons and icon
        // of the record it showed before.
        val edit = holder.getView<AppCompatTextView>(R.id.edit)
        val delete = holder.getView<AppCompatTextView>(R.id.delete)
        val buyStatusTextView = holder.getView<AppCompatTextView>(R.id.buy_status)
        val statusIcon = holder.getView<AppCompatImageView>(R.id.status_icon)
        val batchBind = holder.getView<AppCompatTextView>(R.id.batch_bind)
        val batchUnBind = holder.getView<AppCompatTextView>(R.id.batch_unbind)
        // Batch bind and batch unbind need a use count above zero as well as their own flag; a
        // proxy with 0 uses gets neither.
        batchUnBind.setVisible(item.proxyUseNumber > 0 && FeatureFlags.isEnabled("proxy_ip_batch_unbind"))
        delete.setVisible(FeatureFlags.isEnabled("proxy_ip_delete"))
        delete.isEnabled = true
        edit.setVisible(FeatureFlags.isEnabled("proxy_ip_edit"))
        batchBind.setVisible(item.proxyUseNumber > 0 && FeatureFlags.isEnabled("proxy_ip_batch_bind"))
        // The icon is hidden by default. Only status -1 or 1 shows one, so any other status leaves
        // it hidden.
        statusIcon.visibility = View.GONE
        when (item.proxyStatus) {
            -1 -> {
                // 设置无效图标
                statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.status_unknown))
                statusIcon.visibility = View.VISIBLE
            }
            1 -> {
                // 设置有效图标
                statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.status_ok))
                statusIcon.visibility = View.VISIBLE
            }
            else -> {
                // 不显示图标
            }
        }
        // 按购买状态设置状态样式及编辑、删除按钮
        when (item.proxyBuyStatusId) {
            // Status 0 leaves edit and delete to their flags and keeps delete enabled. A
            // buy-status id outside 0 to 3 keeps the defaults set above for the buttons and does
            // not touch the status text colour or background.
            0 -> {
                buyStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.status_1))
                buyStatusTextView.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_status_0
                    )
                )
                edit.setVisible(FeatureFlags.isEnabled("proxy_ip_edit"))
                delete.setVisible(FeatureFlags.isEnabled("proxy_ip_delete"))
                delete.isEnabled = true
            }
            // Status 1 hides and disables delete, while edit still follows its flag.
            1 -> {
                buyStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.status_1))
                buyStatusTextView.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_status_1
                    )
                )
                edit.setVisible(FeatureFlags.isEnabled("proxy_ip_edit"))
                delete.visibility = View.GONE
                delete.isEnabled = false
            }
            // Status 2 hides edit and leaves delete to its flag, enabled.
            2 -> {
                buyStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.status_2))
                buyStatusTextView.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_status_2
                    )
                )
                edit.visibility = View.GONE
                delete.setVisible(FeatureFlags.isEnabled("proxy_ip_delete"))
                delete.isEnabled = true
            }
            // For the buttons, status 3 behaves like status 1, with its own colour and background
            // resource.
            3 -> {
                buyStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.status_3))
                buyStatusTextView.setBackgroundResource(R.drawable.bg_status_3)
                edit.setVisible(FeatureFlags.isEnabled("proxy_ip_edit"))
                delete.visibility = View.GONE
                delete.isEnabled = false
            }
        }
    }

}
