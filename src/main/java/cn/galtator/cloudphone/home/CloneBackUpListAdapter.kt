/*
 * Binds backup items to list rows and lets the user toggle a selection on each one.
 * BaseQuickAdapter calls convert for every visible row to fill its text fields and set the check
 * icon from the item's isCheck flag. A row click flips that flag on the item itself and rebinds
 * the whole list, so the selection lives in the data and not in the views.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.galtator.cloudphone.service.vo.GetVcPadBackUpListRequestItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.FileSizeUtils
import java.text.SimpleDateFormat
import java.util.Locale

class CloneBackUpListAdapter :
    BaseQuickAdapter<GetVcPadBackUpListRequestItem, BaseViewHolder>(R.layout.W2) {

    companion object {
        private fun onItemClick(item: GetVcPadBackUpListRequestItem, context: () -> CloneBackUpListAdapter) {
            item.isCheck = !item.isCheck
            context().notifyDataSetChanged()
        }
    }

    private fun formatCreateTime(createTimeStr: String): String {
        // The input must include milliseconds and a numeric zone offset such as +0800, or parse
        // throws ParseException. The output drops both and is shown in the device's default time
        // zone.
        val sf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val t = sf.parse(createTimeStr)!!
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(t)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: GetVcPadBackUpListRequestItem) {
        val tvName = holder.getView<TextView>(R.id.wz)
        val tvViewPadCode = holder.getView<TextView>(R.id.rz)
        val tvViewCreateTime = holder.getView<TextView>(R.id.ky)
        val tvViewAndroidVersionCode = holder.getView<TextView>(R.id.Fv)
        val tvViewFIleSize = holder.getView<TextView>(R.id.hH)
        val ivViewCheck = holder.getView<AppCompatImageView>(R.id.A1)

        tvName.text = item.name
        tvViewPadCode.text = item.padCode
        tvViewCreateTime.text = formatCreateTime(item.createTime)
        // No space is inserted, so version code 11 shows as Android11.
        tvViewAndroidVersionCode.text = "Android${item.androidVersionCode}"
        tvViewFIleSize.text = FileSizeUtils.formatFileSize(item.fileSize)
        ivViewCheck.isSelected = item.isCheck

        // A new listener is set on every bind, so a recycled row always toggles the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            onItemClick(item) { this }
        }
    }
}
