package cn.galtator.cloudphone.upload.util.bean

import androidx.annotation.Keep

/**
 * Desc:添付ファイル<br/>
 *
 */
@Keep
class FileUploadRequest(
        var filename: String?,
        var fileOriginName: String?,
        var userId: String?,
        var sliceNum: Int? = null,
        var chunkSize: Long? = null,
        var operType: Int,
        var fileLength: Long,
        var fileType: Int?,
        var md5: String,
        var fileMd5: String,
        var apkInfo: String?,
        var directoryId: Int? = null
)
