/*
 * Binds each login log item to one row, showing an icon, a device title, a device line and a
 * summary of time, login type and region. Code values for terminal, client and login type are
 * mapped to display forms. Missing device fields fall back to a placeholder string.
 */
package cn.galtator.cloudphone.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.LoginLogItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemLoginHistoryBinding

class LoginHistoryAdapter : BaseQuickAdapter<LoginLogItem, HistoryVH>(
    R.layout.item_login_history,
) {

    override fun convert(holder: HistoryVH, item: LoginLogItem) {
        // Only "Win" picks the PC icon. Any other value, including null, gets the phone icon.
        holder.binding.iconView.setImageResource(
            when (item.terminalType) {
                "android", "IOS", "Pad" -> R.drawable.ic_login_phone
                "Win" -> R.drawable.ic_login_pc
                else -> R.drawable.ic_login_phone
            },
        )

        // Falls back to a placeholder text when no device info is present
        holder.binding.titleText.text =
            ("${item.deviceManufacturer ?: ""} ${item.deviceModel ?: ""}".takeIf { it.isNotBlank() } ?: context.resources.getString(R.string.device_info_empty))

        // Unknown codes pass through unchanged, and null stays null.
        val clientType = when (item.clientType) {
            "app" -> "APP端"
            "pc" -> "PC端"
            "h5" -> "网页端"
            "applet" -> "小程序端"
            else -> item.clientType
        }

        // For example, terminal "Win", a null osVersion and client "pc" give "Win  PC端". If all
        // three are null, the text is only spaces, which is blank, so the placeholder is shown.
        holder.binding.deviceText.text =
            ("${item.terminalType ?: ""} ${item.osVersion ?: ""} ${clientType ?: ""}".takeIf { it.isNotBlank() }  ?: context.resources.getString(R.string.device_info_empty))
        // Looks up the LoginType entry whose type equals loginType. A null loginType or no
        // matching entry yields null, which prints as a space.
        val type = item.loginType?.let {
            LoginLogItem.LoginType.values().firstOrNull {
                it.type == item.loginType
            }
        }?.typeName
        holder.binding.timeText.text = "${item.activityTime}  |  ${type ?: " "}  |  ${item.region}"

    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HistoryVH {
        // Inflates without attaching to the parent, because the RecyclerView adds the row view
        // itself.
        val binding = ItemLoginHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryVH(binding)
    }
}
