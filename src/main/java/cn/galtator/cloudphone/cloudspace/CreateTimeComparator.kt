/*
 * Orders upload tasks and cloud files together by creation time, newest first. Each side's time is
 * read from createTimeLong or createTime, and any other type counts as 0, so it sorts last.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Comparator

/**
 * 按创建时间降序排序，兼容 CloudFileEntity（使用 createTimeLong）与 FileUploadTask（使用 createTime）
 */
class CreateTimeComparator<T : MultiItemEntity> : Comparator<T> {
    /**
     * The parameters are named in reverse, which is what makes the order descending. With a first
     * argument at 100 and a second at 200, time1 is 200 and time2 is 100, so the positive result
     * puts the newer item first.
     */
    override fun compare(o2: T, o1: T): Int {
        val time1 = when (o1) {
            is CloudFileEntity -> o1.getCreateTimeLong()
            is FileUploadTask -> o1.createTime
            else -> 0L
        }
        val time2 = when (o2) {
            is CloudFileEntity -> o2.getCreateTimeLong()
            is FileUploadTask -> o2.createTime
            else -> 0L
        }
        return compareValues(time1, time2)
    }
}
