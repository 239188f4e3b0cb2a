package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class CloudFileFolderEntity(private var itemType: Int = 3) : MultiItemEntity {
    var parentId: Any? = null  //父目录ID
    var status: Boolean = false
    var createTime: String? = ""
    var directoryId: Int = -1  //文件夹id
    var directoryName: String? = ""
    var updateTime: String? = ""
    var userId: Int = -1

    override fun getItemType(): Int {
        return itemType
    }

    fun setItemType(itemType: Int){
        this.itemType = itemType
    }
}
