package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts the uploads queued in UploadViewModel (status 40010) that have not been started yet; each
 * task goes to the server through uploadTaskToService.
 */
object UploadTaskManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val started: MutableSet<FileUploadTask> = Collections.newSetFromMap(IdentityHashMap())

    fun syncUploadList() {
        val pending = UploadViewModel.snapshotTasks()
            .filter { it.status == FileUploadTask.UPLOAD_STATUS_PENDING }
        for (task in pending) {
            if (!synchronized(started) { started.add(task) }) continue
            scope.launch(FileUploadExceptionHandler(CoroutineExceptionHandler, task)) {
                try {
                    uploadTaskToService(task)
                } finally {
                    synchronized(started) { started.remove(task) }
                    UploadViewModel.refresh()
                }
            }
        }
        UploadViewModel.refresh()
    }
}
