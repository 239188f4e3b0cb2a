/*
 * Holds a parcelable record of a feedback attachment file and converts it into a FileUploadTask
 * carrying its name, path, size and type; downloadUrl is not carried over.
 */
package cn.galtator.cloudphone.upload

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackAttachment(val path: String, val name: String, val type: Int, val size: Long, val downloadUrl: String? = null): Parcelable {
    fun toFileUploadTask(): FileUploadTask {
        val result = FileUploadTask(name, MutableLiveData(type))
        result.filePath = path
        result.fileSize = size
        result.fileType.value = type
        return result
    }
}
