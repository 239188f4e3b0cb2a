/*
 * Mutable body for finishing an upload, pairing a file id with a file path and a local path, all
 * null at first.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class FinishUploadRequest {
    var fileId: Long? = null
    var filePath: String? = null
    var localPath: String? = null
}
