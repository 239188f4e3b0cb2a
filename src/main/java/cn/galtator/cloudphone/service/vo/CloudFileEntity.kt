/*
 * Holds one cloud file's metadata as an item of a multi-type list, with itemType defaulting to 2,
 * plus a streaming state machine in statusStream. Start sets state 1, pause moves 1 to 2, resume
 * moves 2 to 1, stop returns any state to 0, and setStreamingError sets 3. streamingDuration grows
 * only when a run in state 1 ends by pause or stop, and streamingStartTime marks the current run's
 * start. Time strings are parsed to epoch milliseconds on demand, falling back to 0.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 云文件实体类，包含推流状态
 * @param itemType 列表项类型
 */
@Keep
class CloudFileEntity(override var itemType: Int = 2) : MultiItemEntity {

    // 文件基本信息
    var fileType: Int = 0  // 文件类型
    var fileId: Long = 0   // 文件ID
    var userId: Int = 0    // 用户ID
    var appId: String? = null  // 应用ID
        private set
    var fileName: String? = null  // 文件名
    var filePath: String? = null  // 文件路径
    var directoryId: String? = null  // 文件夹ID
    var createTime: String = ""  // 创建时间
    var modifyTime: String = ""  // 修改时间
    var fileMd5: String? = null  // 文件MD5
    var zipFileSize: Any? = null  // 压缩后文件大小
    var fileSize: Long = 0  // 文件大小(bytes)
    var iconUrl: String? = null  // 图标URL
        private set
    var operType: Int = 0  // 操作类型
    var downloadUrl: String? = null  // 下载链接
    var packageName: String? = null  // 包名
        private set
    var versionName: String? = null  // 版本名
        private set
    var isSelected:Boolean = false  // 是否选中

    var status: Int = 0  // 状态
    var localPath: String? = null  // 本地路径
    var isUploading: Boolean = false  // 是否正在上传
    var progress: Int = 0  // 进度
    var preinstallStatus: Int? = null  // 预装状态
        private set

    // 推流相关字段
    var statusStream: Int = 0  // 0=未开始, 1=正在推流, 2=已暂停, 3=推流失败
    /**
     * Computed on each read from statusStream, so it is true only in state 1.
     */
    var isStreaming: Boolean = false
        get() = statusStream == 1
    
    var streamingDuration: Long = 0L  // 推流时长(毫秒)
    var streamingStartTime: Long = 0L  // 开始推流时间戳
    var appName: String? = null  // 应用名称
        private set

    // 实现MultiItemEntity接口: itemType (constructor) is the list item type

    /**
     * 获取文件创建时间（毫秒）
     */
    fun getCreateTimeLong(): Long {
        return createTime?.let {
            try {
                // Each call builds its own formatter, so no SimpleDateFormat is shared; text not
                // matching this pattern throws and is caught to return 0.
                val formatter = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.getDefault())
                formatter.parse(it)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        } ?: 0L
    }

    /**
     * 获取文件修改时间（毫秒）
     */
    fun getModifyTimeLong(): Long {
        // Parsed with the same pattern and 0 fallback as the creation time.
        return modifyTime?.let {
            try {
                val formatter = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.getDefault())
                formatter.parse(it)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        } ?: 0L
    }

    /**
     * 设置文件大小
     */
    fun setFileSize(fileSize: Int) {
        // Int overload beside the property's Long setter, widening the value.
        this.fileSize = fileSize.toLong()
    }

    /**
     * 获取格式化的文件大小
     */
    fun getFormattedFileSize(): String {
        // For example, 1572864 bytes is 1.5 MiB and formats as 1.50MB, using the default locale's
        // decimal separator.
        val sizeInMB = fileSize.toDouble() / (1024.0 * 1024.0)
        return String.format("%.2fMB", sizeInMB)
    }

    /**
     * 判断是否为视频文件
     */
    fun isVideoFile(): Boolean {
        // Lowercasing makes the match case-insensitive, so Clip.MP4 counts; a null name gives
        // false.
        return fileName?.let { name ->
            name.lowercase().endsWith(".mp4") || 
            name.lowercase().endsWith(".avi") || 
            name.lowercase().endsWith(".mov") || 
            name.lowercase().endsWith(".mkv") || 
            name.lowercase().endsWith(".wmv") || 
            name.lowercase().endsWith(".flv")
        } ?: false
    }

    /**
     * 开始推流
     */
    fun startStreaming() {
        // Works from any state and restarts the timer but keeps streamingDuration.
        statusStream = 1  // 正在推流
        streamingStartTime = System.currentTimeMillis()
    }

    /**
     * 暂停推流
     */
    fun pauseStreaming() {
        if (statusStream == 1) {
            // Adds the elapsed time of the current run before leaving state 1.
            streamingDuration += System.currentTimeMillis() - streamingStartTime
            statusStream = 2  // 已暂停
        }
    }

    /**
     * 恢复推流
     */
    fun resumeStreaming() {
        if (statusStream == 2) {
            statusStream = 1  // 正在推流
            streamingStartTime = System.currentTimeMillis()
        }
    }

    /**
     * 停止推流
     */
    fun stopStreaming() {
        if (statusStream == 1) {
            // Only a running stream adds its last run; the total duration is kept across stops.
            streamingDuration += System.currentTimeMillis() - streamingStartTime
        }
        statusStream = 0  // 未开始
        streamingStartTime = 0
    }

    /**
     * 设置推流错误
     */
    fun setStreamingError() {
        statusStream = 3  // 推流失败
    }

}
