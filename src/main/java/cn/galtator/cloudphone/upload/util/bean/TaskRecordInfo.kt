/*
 * Pairs a list of task ids with one file id.
 */
package cn.galtator.cloudphone.upload.util.bean

data class TaskRecordInfo(
    val taskIds: List<Long>, val fileId: Long
)
