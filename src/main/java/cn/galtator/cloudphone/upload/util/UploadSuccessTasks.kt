/*
 * Takes a snapshot of the tasks in UploadViewModel and, when any has status 40010, calls onSuccess
 * with a list built from successTasks.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import kotlin.collections.armdevice_v
import kotlinx.coroutines.s0

suspend fun uploadSuccessTasks(
    onSuccess: (List<FileUploadTask>) -> Unit
) {
    val fileUploadTasks = UploadViewModel.snapshotTasks()
    val uploadingTasks = fileUploadTasks.filter { it.status == 40010 }
    // When no task has status 40010, the function returns early and onSuccess is never called.
    if (uploadingTasks.isEmpty()){
        return
    }
    val successTasks = mutableListOf<FileUploadTask>()
    s0.armdevice_f {
    }
    onSuccess(armdevice_v.C4(successTasks))
}
