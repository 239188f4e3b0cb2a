/*
 * Lists backups with device name, ID and begin time, and highlights one row together with its
 * arrow. A tap records the row's position and item, redraws every row so only that position is
 * highlighted, and then notifies the listener. selectPosition moves the highlight from code and
 * leaves selectedBackup unchanged.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.BackupData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class DataBackupPackageAdapter : BaseQuickAdapter<BackupData, BaseViewHolder>(R.layout.v3) {
    /**
     * The value starts at 0, so the first row is highlighted before any tap while selectedBackup
     * is still null.
     */
    var selectedPosition = 0
    var selectedBackup: BackupData? = null
    var listener: OnBackupSelectedListener? = null

    fun getSelectedBackupData(): BackupData? {
        return selectedBackup
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(index: Int) {
        selectedPosition = index
        // A full rebind repaints both the previously highlighted row and the new one.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BackupData) {
        val itemView = holder.itemView
        val tvAppName = holder.getView<AppCompatTextView>(R.id.Hu)
        val ivArrow = holder.getView<ImageView>(R.id.Wb)
        val tvApkId = holder.getView<AppCompatTextView>(R.id.tB)
        val tvBackupTime = holder.getView<AppCompatTextView>(R.id.UI)
        tvAppName.text = item.padName
        tvApkId.text = "ID: " + item.backupId
        tvBackupTime.text = context.getString(R.string.C8) + ": " + item.beginTime
        // 设置选中状态的样式
        if (holder.position == selectedPosition) {
            itemView.background = context.getDrawable(R.drawable.k3)
            ivArrow.background = context.getDrawable(R.drawable.Nc)
        } else {
            itemView.background = context.getDrawable(R.drawable.j3)
            ivArrow.background = context.getDrawable(R.drawable.Sc)
        }
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            selectedBackup = item
            notifyDataSetChanged()
            // The listener runs after the fields are updated, so getSelectedBackupData already
            // returns this item.
            listener?.onBackupSelected(item)
        }
    }

    interface OnBackupSelectedListener {
        fun onBackupSelected(backup: BackupData)
    }

}
