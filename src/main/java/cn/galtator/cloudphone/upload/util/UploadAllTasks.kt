/*
 * Starts one async job per upload task, adds each non-null findOrUpload result to the shared
 * uploadedList under a lock, then waits for every job.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.upload.FileUploadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.armdeviceCollect_a

//异步上传全部文件下发容器
suspend fun CoroutineScope.uploadAll(
    tasks: List<FileUploadTask>,
    uploadedList: MutableList<FileUploadTask>
): List<Boolean?> {
    val deferredList = ArrayList<Deferred<Boolean?>>(tasks.size)
    tasks.forEach { task ->
        val deferred = async(armdeviceCollect_a.armdevice_d()) {
            // A job yields uploadedList.add's result, or null when findOrUpload returned null.
            FileUploadManage.findOrUpload(task)?.let { upload ->
                synchronized(uploadedList) {
                    uploadedList.add(upload)
                }
            }
        }
        deferredList += deferred
    }
    // Results follow the order of tasks.
    return deferredList.awaitAll()
}
