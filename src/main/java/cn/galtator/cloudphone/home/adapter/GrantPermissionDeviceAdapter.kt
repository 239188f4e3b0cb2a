/*
 * Lists devices with their code, name, granted permissions and the time left on the grant. convert
 * splits each item's comma-separated permission keys, maps them through the permissions table to
 * display labels, and hands the labels to a nested GrantSelectPermissionAdapter laid out in
 * wrapping rows. setGrantTimeText turns an expiry timestamp into either an expired label or a
 * remaining-time text. Holders are built from the generated binding so that convert reaches views
 * by field.
 */
package cn.galtator.cloudphone.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.GrantPermissionResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galtator.R
import com.galtator.databinding.ItemCvmGrantPermissionBinding
import com.galtator.utils.TimeUtils
import kotlin.math.abs

class GrantPermissionDeviceAdapter(mContext: Context) :
    BaseQuickAdapter<GrantPermissionResponse, GrantPermissionVH>(R.layout.k3) {
    val hostContext: Context = mContext
    /**
     * Labels are resolved against the application context when the lazy table is first read.
     */
    private val appContext: Context = mContext.applicationContext
    /**
     * Maps permission keys from the server string to display labels; a key missing from this table
     * is dropped from the shown list.
     */
    val permissions: List<Pair<String, String>> by lazy {
        listOf(
            "replacePad" to appContext.getString(R.string.ql),
            "uploadFile" to appContext.getString(R.string.f6),
            "restartPad" to appContext.getString(R.string.K5),
            "replacement" to appContext.getString(R.string.xf),
            "adb" to "adb",
            "padReset" to appContext.getString(R.string.Q5),
            "live" to appContext.getString(R.string.Ih)
        )
    }

    override fun convert(holder: GrantPermissionVH, item: GrantPermissionResponse) {
        holder.binding.padCodeView.text = item.padCode
        holder.binding.padNameView.text = item.padName
        val permissionAdapter = GrantSelectPermissionAdapter()
        holder.binding.permissionList.adapter = permissionAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        holder.binding.permissionList.layoutManager = flexboxLayoutManager
        val currentPermission = item.permission
        val permissionNames = mutableListOf<String>()
        if (currentPermission != null && currentPermission.isNotEmpty()) {
            holder.binding.grantTimeView.setTextColor(context.getColor(R.color.armdeviceInfo_d))
            setGrantTimeText(
                holder.binding.grantTimeView,
                item.authorizedExpirationTimeTamp
            )
            // For "adb,live" the labels for adb and live are shown in that order; a key with stray
            // spaces such as " live" finds no pair and is skipped, and a repeated key is shown
            // twice.
            val currentPermissions = currentPermission.split(",")
            for (permission in currentPermissions) {
                val permissionPair = permissions.find { pair -> pair.first == permission }
                permissionPair?.second?.let { permissionNames.add(it) }
            }
            permissionAdapter.setList(permissionNames)
        } else {
            holder.binding.grantTimeView.text =
                holder.binding.root.context.getString(R.string.kz)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GrantPermissionVH {
        val view = ItemCvmGrantPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GrantPermissionVH(view)
    }

    fun setGrantTimeText(textView: TextView, timeString: String?) {
        val currentTime = System.currentTimeMillis()
        // The string is read as epoch milliseconds; null or non-numeric input becomes 0, which
        // always counts as expired.
        val targetTime = timeString?.toLongOrNull() ?: 0L
        val diff = targetTime - currentTime
        // A target exactly equal to now counts as expired; a target 90,000,000 ms ahead gives an
        // absDiff of 90,000,000 to format.
        val isExpired = diff <= 0
        val absDiff = abs(diff)

        val dayUnit = textView.resources.getString(R.string.i5)
        val hourUnit = textView.resources.getString(R.string.y5)
        val minuteUnit = textView.resources.getString(R.string.A5)


        val text = TimeUtils.formatDuration(absDiff, dayUnit,hourUnit,minuteUnit)
        if (isExpired) {
            textView.text = textView.resources.getString(R.string.J9)
        } else {
            textView.text = textView.resources.getString(R.string.ye) + ": $text"
        }
    }
}
