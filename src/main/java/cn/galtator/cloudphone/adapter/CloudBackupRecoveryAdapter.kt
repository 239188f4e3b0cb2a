/*
 * Binds each backup or recovery task record to a list row, choosing a type tag from taskType and a
 * status tag from status, then writing the model, the pad code and an optional modification time.
 * Every branch sets both the text and the background of its tag, so a reused row never keeps the
 * previous item's tag styling. The status also decides whether the name line includes the
 * formatted file size. Paging comes from LoadMoreModule, and all binding happens in convert.
 */
package cn.galtator.cloudphone.adapter

import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.formatFileSize
import com.galtator.utils.toDisplayText

class CloudBackupRecoveryAdapter : BaseQuickAdapter<BackupRecoverHistoryResponse.BackupRecoverHistory, BaseViewHolder>
    (R.layout.item_cloud_backup_recovery), LoadMoreModule {

    override fun convert(
        holder: BaseViewHolder,
        item: BackupRecoverHistoryResponse.BackupRecoverHistory
    ) {
        // A taskType of 3 gets the task label with the highlighted background, 4 gets the backup
        // label, and every other value gets the default label; only 3 is highlighted.
        when (item.taskType) {
            3 -> {
                holder.setText(
                    R.id.tv_type,
                    context.resources.getString(
                        R.string.type_format,
                        context.resources.getString(R.string.task_type_label)
                    )
                )
                holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_tag_highlight)
            }

            4 -> {
                holder.setText(
                    R.id.tv_type,
                    context.resources.getString(R.string.type_format, context.resources.getString(R.string.backup_type_label))
                )
                holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_tag_normal)
            }

            else -> {
                holder.setText(
                    R.id.tv_type,
                    context.resources.getString(R.string.type_format, context.resources.getString(R.string.default_label))
                )
                holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_tag_normal)
            }
        }
        holder.setText(
            R.id.tv_model,
            context.resources.getString(
                R.string.model_format,
                item.model.toDisplayText()
            )
        )
        // Unlike the backup list row, this row also shows the pad code, passed through
        // toDisplayText in the same way as the model.
        holder.setText(
            R.id.tv_pad_code,
            context.resources.getString(
                R.string.pad_code_format,
                item.padCode.toDisplayText()
            )
        )
        // Statuses 2 and 3 both show the name with the formatted file size and differ only in
        // label and background, with 2 highlighted; any other status shows padName alone, without
        // the size.
        when (item.status) {
            2 -> {
                holder.setText(
                    R.id.tv_status, context.resources.getString(
                        R.string.status_format, context.resources.getString(R.string.status_label_highlighted)
                    )
                )
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_tag_highlight)
                holder.setText(
                    R.id.tv_name, context.resources.getString(
                        R.string.name_size_format,
                        item.padName,
                        formatFileSize(item.fileSize)
                    )
                )
            }

            3 -> {
                holder.setText(
                    R.id.tv_status,
                    context.resources.getString(R.string.status_format, context.resources.getString(R.string.status_label))
                )
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_tag_normal)
                holder.setText(
                    R.id.tv_name, context.resources.getString(
                        R.string.name_size_format,
                        item.padName,
                        formatFileSize(item.fileSize)
                    )
                )
            }

            else -> {
                // padName is set directly here, not through name_size_format, so fileSize is never
                // read for these statuses.
                holder.setText(R.id.tv_name, item.padName)
                holder.setText(
                    R.id.tv_status, context.resources.getString(
                        R.string.status_format, context.resources.getString(R.string.default_label)
                    )
                )
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_tag_normal)
            }
        }
        if (!item.modifyTime.isNullOrEmpty()) {
            holder.setText(
                R.id.tv_modify_time,
                context.resources.getString(
                    R.string.modify_time_format,
                    item.modifyTime
                )
            )
        } else {
            // The text is cleared explicitly so that a recycled row does not keep an earlier
            // item's modify time when this item has none.
            holder.setText(R.id.tv_modify_time, null)
        }
    }
}
