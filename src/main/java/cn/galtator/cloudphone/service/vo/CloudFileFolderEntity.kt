/*
 * Folder row for the same multi-type list, with itemType defaulting to 3 against 2 for files;
 * numeric ids default to -1 when unset.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class CloudFileFolderEntity(override var itemType: Int = 3) : MultiItemEntity {
    var parentId: Any? = null  //父目录ID
    var status: Boolean = false
    var createTime: String? = ""
    var directoryId: Int = -1  //文件夹id
    var directoryName: String? = ""
    var updateTime: String? = ""
    var userId: Int = -1
}
