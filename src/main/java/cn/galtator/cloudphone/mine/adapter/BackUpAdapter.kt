/*
 * Shows backups as a single-choice list with the trimmed remark, end time and backup id. The row
 * whose holder position equals selectedPosition gets the selected icon. Tapping a row stores its
 * adapter position and redraws every row.
 */
package cn.galtator.cloudphone.mine.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.BackUpListResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 云机备份 选择适配器
 */
class BackUpAdapter() : BaseQuickAdapter<BackUpListResponse, BaseViewHolder>(R.layout.item_back_up) {

    /**
     * Defaults to 0, so the first backup counts as chosen before any tap.
     */
    var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(baseViewHolder: BaseViewHolder, entity: BackUpListResponse) {

        val remarkTv = baseViewHolder.getView<TextView>(R.id.tv_remark)
        val endTv = baseViewHolder.getView<TextView>(R.id.tv_end_time)
        val sizeTv = baseViewHolder.getView<TextView>(R.id.tv_backup_id)
        val selectView = baseViewHolder.getView<ImageView>(R.id.iv_select)

        remarkTv.text = entity.remark?.trim()
        endTv.text = entity.endTime?.trim()
        sizeTv.text = entity.backupPaasId?.trim()

        if (baseViewHolder.position == selectedPosition) {
            selectView.setBackgroundResource(R.drawable.ic_backup_selected)
        } else {
            selectView.setBackgroundResource(R.drawable.ic_backup_unselected)
        }

        baseViewHolder.itemView.setOnClickListener {
            val lastPosition = selectedPosition
            selectedPosition = baseViewHolder.adapterPosition
            // A full refresh is needed so the previously selected row also redraws with the
            // unselected icon.
            notifyDataSetChanged()
        }
    }
}
