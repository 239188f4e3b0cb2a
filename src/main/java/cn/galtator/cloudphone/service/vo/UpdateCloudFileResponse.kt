/*
 * Holds the server's reply to a cloud file update: it extends BaseResponse and wraps one optional
 * DataBean of file metadata.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class UpdateCloudFileResponse constructor(val data: DataBean?) : BaseResponse() {
    /**
     * Every field defaults to null except fileType, which defaults to 0, so readers must
     * null-check all the others.
     */
    @Keep
    data class DataBean(
        val fileId: Long? = null,
        val fileName: String? = null,
        val filePath: String? = null,
        val downloadUrl: String? = null,
        val fileSize: Long? = null,
        val isZip: Boolean? = null,
        val fileType: Int = 0,
        val operType: String? = null,
        val userId: String? = null,
        val status: Int? = null,
        val sliceId: Long? = null,
        val fileMd5: String? = null,
        val model: String? = null,
        val equipmentId: String? = null,
        val backupName: String? = null,
    )
}
