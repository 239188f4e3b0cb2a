/*
 * Binds each backup history record to a list row: a name-and-size line, a type tag whose text and
 * background depend on fileType, a model line and an optional modification time. Paging comes from
 * LoadMoreModule, and rows are filled only in convert, which the base adapter calls for each bound
 * position.
 */
package cn.galtator.cloudphone.adapter

import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.formatFileSize
import com.galtator.utils.toDisplayText

/**
 * The row layout item_cloud_backup_list must contain tv_name, tv_type, tv_model and
 * tv_modify_time, because convert writes to each of these ids.
 */
class CloudBackupListAdapter : BaseQuickAdapter<BackupRecoverHistoryResponse.BackupRecoverHistory, BaseViewHolder>
    (R.layout.item_cloud_backup_list), LoadMoreModule {

    override fun convert(
        holder: BaseViewHolder,
        item: BackupRecoverHistoryResponse.BackupRecoverHistory
    ) {
        holder.setText(
            R.id.tv_name,
            context.resources.getString(
                R.string.name_size_format,
                item.padName,
                formatFileSize(item.fileSize)
            )
        )
        // Only a fileType of exactly 5 gets the backup label and the highlighted tag; any other
        // value, such as 3, falls to the default label with the normal background.
        if (item.fileType == 5) {
            holder.setText(
                R.id.tv_type,
                context.resources.getString(R.string.type_format, context.resources.getString(R.string.backup_type_label))
            )
            holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_tag_highlight)
        } else {
            holder.setText(
                R.id.tv_type,
                context.resources.getString(R.string.type_format, context.resources.getString(R.string.default_label))
            )
            holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_tag_normal)
        }
        holder.setText(
            R.id.tv_model,
            context.resources.getString(
                R.string.model_format,
                item.model.toDisplayText()
            )
        )
        if (!item.modifyTime.isNullOrEmpty()) {
            holder.setText(
                R.id.tv_modify_time,
                context.resources.getString(
                    R.string.modify_time_format,
                    item.modifyTime
                )
            )
        } else {
            // The text is cleared because row holders are reused, so an item without a time would
            // otherwise show the previous item's time.
            holder.setText(R.id.tv_modify_time, null)
        }
    }
}
