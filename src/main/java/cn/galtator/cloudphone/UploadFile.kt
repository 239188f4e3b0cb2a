/*
 * Uploads a file by handing its path to FileUploader.uploadFile.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.upload.FileUploader
import java.io.File

suspend fun uploadFileToServer(file: File) {
    val filePath = file.path
    FileUploader.uploadFile(filePath)
}
