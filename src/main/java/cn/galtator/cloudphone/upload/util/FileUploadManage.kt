/*
 * Uploads local files to cloud storage and then installs finished files onto remote devices.
 * formDataUploadCheck first gives a task its File. checkContainerFile asks the server whether a
 * file with the same MD5 already exists: if so, uploadContainerFile only marks the task a success;
 * otherwise uploadToServer runs uploadFeedbackAttachment, which fetches OSS settings, registers
 * the upload, sends the bytes through UploadServer, waits on a completion callback and registers
 * the result with updateCloudFile. Status changes on the shared FileUploadTask objects are
 * followed by UploadViewModel.refresh, and autoInstall sends a finished file to the task's
 * targetCvmList.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.cloudspace.CloudFileInstallOrDownloadHelper
import cn.galtator.cloudphone.cloudspace.TaskContent
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiResultException
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AppInfoBean
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.GetOssInfoResponse
import cn.galtator.cloudphone.service.vo.UpdateCloudFileResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadServer
import cn.galtator.cloudphone.service.vo.FinishUploadRequest
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.upload.util.bean.FileCheckRequest
import cn.galtator.cloudphone.upload.util.bean.FileUploadRequest
import com.galtator.user.UserManager
import com.google.gson.Gson
import cn.galtator.cloudphone.upload.UploadViewModel
import cn.galtator.cloudphone.upload.util.bean.CreateSliceResponse
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileUploadManage {
    const val TAG = "FileUploadManage"
    /**
     * An insertion-ordered, unsynchronized map from file MD5 to an OSS transfer; cancelTask
     * cancels and removes entries from it.
     */
    val taskMap: LinkedHashMap<String, OSSAsyncTask<*>> = LinkedHashMap()
    /**
     * 更新云文件
     */
    suspend fun updateCloudFile(fileName: String?,
                                fileId: Long?,
                                fileHash: String?): UpdateCloudFileResponse? {
        // fileId goes to fileId, fileName to filePath and fileHash to localPath;
        // uploadFeedbackAttachment passes userFile, fileId and filePath, so localPath receives the
        // task's local path.
        return vmosHttpRequest {
            request { finishCloudFileUpdate(FinishUploadRequest().apply { this.fileId = fileId; filePath = fileName; localPath = fileHash }) }
        }
    }

    /**
     * 实际执行上传任务，可以是OSS
     */
    private suspend fun doUpload(
        uploadTask: FileUploadTask,
        onCompleted: ((Boolean) -> Unit)? = null
    ): OSSAsyncTask<*>? {
        // OSS settings are fetched on every upload. Bucket, endpoint and stsServer must all be
        // non-empty, or the task fails with a toast and a refresh, and the null return tells the
        // caller that no transfer started.
        val ossInfo: GetOssInfoResponse? = vmosHttpRequest { request { getOssInfo() } }
        val ossData = ossInfo?.data
        if (ossData == null || ossData.bucket.isEmpty() || ossData.endpoint.isEmpty() || ossData.stsServer.isEmpty()) {
            Log.i(TAG, "oss info is error $ossInfo")
            uploadTask.status = FileUploadTask.UPLOAD_STATUS_ERROR
            ToastUtils.showShort(MainApplication.instance.resources.getString(R.string.upload_failed))
            UploadViewModel.refresh()
            return null
        }
        val uploader = UploadServer
        // UploadServer is shared, and its client is built only from the first valid settings, so
        // later calls reuse that client even if the returned settings differ.
        if (uploader.ossClient == null) {
            uploader.initServer(ossData)
        }
        Log.i(TAG, "doUpload")
        // filePath must be non-null here; otherwise the !! throws, and uploadFeedbackAttachment
        // catches that and passes it to handleError.
        val file = File(uploadTask.filePath!!)
        /**
         * 文件方式
         */
        val fileLength = file.length()
        val fileHash = uploadTask.fileMd5
        // 获取应用信息
        val apkInfo = AppUtils.getApkInfo(file)
        val appIconUrl = uploader.uploadApkIcon(ossData.bucket, file)
        val appInfoBean = AppInfoBean().apply {
            if (apkInfo != null) {
                this.packageName = apkInfo.packageName
                this.name = apkInfo.name
                this.packagePath = apkInfo.packagePath
                this.versionName = apkInfo.versionName
                this.versionCode = apkInfo.versionCode
                this.isSystem = apkInfo.isSystem
                this.iconUrl = appIconUrl
            }
        }
        // These are written inside onError, so the server's code and message are still available
        // after vmosHttpRequest returns; failures that are not ServerError leave the code at 0.
        var errorCode = 0
        var errorMessage = ""
        val resp: CreateSliceResponse? = vmosHttpRequest {
            request {
                initFileUpload(
                    FileUploadRequest(
                        filename = file.name,
                        fileOriginName = file.name,
                        userId = UserManager.getUserInfo()?.userId?.toString(),
                        operType = 2,
                        fileLength = fileLength,
                        fileType = uploadTask.fileType.value,
                        md5 = fileHash,
                        fileMd5 = fileHash,
                        apkInfo = Gson().toJson(appInfoBean),
                        directoryId = uploadTask.folderId?.toIntOrNull()
                    )
                )
            }
            onError { failure ->
                errorCode = (failure as? ApiResult.Failure.ServerError)?.code ?: 0
                errorMessage = failure.message
            }
        }
        // fileId is assigned before the checks, so it is null whenever resp is null.
        uploadTask.fileId = resp?.data
        // For a server error with this code, the toast shows the server's own message instead of
        // the generic upload_failed text.
        if (errorCode == 1083) {
            Log.i(TAG, "initResponse is null")
            uploadTask.status = FileUploadTask.UPLOAD_STATUS_ERROR
            ToastUtils.showShort(errorMessage)
            UploadViewModel.refresh()
            return null
        }
        if (resp == null) {
            Log.i(TAG, "initResponse is null")
            uploadTask.status = FileUploadTask.UPLOAD_STATUS_ERROR
            ToastUtils.showShort(MainApplication.instance.resources.getString(R.string.upload_failed))
            UploadViewModel.refresh()
            return null
        }
        // uploadTask.file is normally set by formDataUploadCheck, which uploadFeedbackAttachment
        // calls before this.
        if (uploadTask.file == null) {
            Log.i(TAG, "uploadTask file is null")
            uploadTask.status = FileUploadTask.UPLOAD_STATUS_ERROR
            ToastUtils.showShort(MainApplication.instance.resources.getString(R.string.upload_failed))
            return null
        }
        // Returns the transfer handle right away; success or failure arrives later through
        // onCompleted, which uploadFeedbackAttachment turns into a CompletableDeferred.
        return uploader.uploadFile(ossData.bucket, uploadTask.file!!, fileHash

            ,uploadTask
            ,onCompleted
        )
    }

    /**
     * Fills file from filePath on the IO dispatcher. A file already set is kept, and a null
     * filePath leaves file null. The same task object is returned.
     */
    suspend fun formDataUploadCheck(uploadTask: FileUploadTask): FileUploadTask {
        Log.i(TAG, "formDataUploadCheck")
        withContext(Dispatchers.IO) {
            if (uploadTask.file == null) {
                uploadTask.file = uploadTask.filePath?.let { File(it) }
            }
        }
        return uploadTask
    }



    /**
     * 切片上传文件
     */
    suspend fun uploadAll(taskList: MutableList<FileUploadTask>):MutableList<FileUploadTask> = coroutineScope {
        // Each task's start() runs in its own IO coroutine, so the tasks run in parallel;
        // coroutineScope waits for all of them and cancels the rest if one throws.
        val resultDeferredList = taskList.map {
            async(Dispatchers.IO) {
                it.start()
            }
        }
        // An error result is copied back to the taskList entry whose filePath equals the result's
        // file path, so results are matched by path, not by identity.
        resultDeferredList.awaitAll().forEach {
            if (it?.status == FileUploadTask.UPLOAD_STATUS_ERROR) {
                taskList.find { task -> task.filePath ==it.file!!.path }?.status = it.status
            }
        }
        taskList
    }

    /**
     * OSS上传中
     */
    internal suspend fun uploadFeedbackAttachment(
        task: FileUploadTask
    ):FileUploadTask? {
        var fileUploadTask:FileUploadTask? = null
        try {
            formDataUploadCheck(task)
            if (task.cloudFile?.downloadUrl.isNullOrBlank()) {
                // doUpload reports through a callback, so its Boolean is bridged into this
                // coroutine; a task that already has a downloadUrl skips the upload entirely.
                val completed = CompletableDeferred<Boolean>()
                val transfer = doUpload(task) {
                    completed.complete(it)
                }
                if (transfer != null) {
                    val success = try {
                        completed.await()
                    } catch (ce: CancellationException) {
                        // 检测到当前任务被需要删除--停止上传
                        transfer.cancel()
                        // Rethrown so that cancellation reaches the caller instead of counting as
                        // a failed upload.
                        throw ce
                    }
                    if (success) {
                        // Only a registration that is isOk and carries data produces cloudFile;
                        // fileId falls back to 0 when the task has none.
                        val response = updateCloudFile(task.userFile, task.fileId, task.filePath)
                        val data = response?.takeIf { it.isOk }?.data
                        if (data != null) {
                            task.cloudFile = CloudFileEntity().apply {
                                downloadUrl = data.downloadUrl
                                fileType = data.fileType
                                fileName = data.fileName
                                fileId = task.fileId ?: 0
                            }
                        }
                    }
                }
            }
            // Null tells the caller the upload failed: no transfer started, the callback gave
            // false, registration failed, or the URL is blank.
            fileUploadTask = if (task.cloudFile?.downloadUrl.isNullOrBlank()) {
                null
            } else task

        } catch (ce: CancellationException) {
            // CancellationException is a subclass of Exception, so it must be rethrown before the
            // general catch can mark the task failed.
            throw ce
        } catch (e: Exception) {
            // fileUploadTask stays null here, so the caller sees a failure.
            handleError(e, task)
        }
        return fileUploadTask
    }

    /**
     * Always marks the task failed. Server error 1026 is only logged, with no toast; other
     * ApiResultExceptions toast the result's string form, and anything else toasts the generic
     * text.
     */
    private suspend fun handleError(e: Throwable, task: FileUploadTask) {
        task.status = FileUploadTask.UPLOAD_STATUS_ERROR
        if (e is ApiResultException) {
            val error = e.result
            if (error is ApiResult.Failure.ServerError) {
                if (error.code == 1026) {
                    withContext(Dispatchers.Main) {
                        Log.i(TAG, "handleError code 1026")
                    }
                    return
                }
            }
            ToastUtils.showShort(error.toString())
        } else {
            ToastUtils.showShort(MainApplication.instance.getString(R.string.upload_failed))
           e.printStackTrace()
        }
    }

    /**
     * Asks the server whether it already holds a file with this MD5. If so the task comes back
     * finished (10010) with that cloud file, so no bytes need to be sent.
     */
    suspend fun checkContainerFile(uploadTask: FileUploadTask): FileUploadTask {
        formDataUploadCheck(uploadTask)
        // Without a file there is nothing to check, so the task comes back unchanged.
        val file = uploadTask.file ?: return uploadTask
        val item = FileCheckRequest.FileItem(
            uploadTask.fileMd5, file.length(), file.name, uploadTask.fileType.value, file.absolutePath,
            uploadTask.folderId?.toIntOrNull()
        )
        val response = vmosHttpRequest<FileListResponse> {
            // The request lists only this file, so only the first returned entry is used; an empty
            // or null list leaves the task as it was.
            request { checkUploadFiles(FileCheckRequest(listOf(item)))!! }
        }
        response?.data?.firstOrNull()?.let { existing ->
            uploadTask.cloudFile = existing
            uploadTask.fileId = existing.fileId
            uploadTask.status = FileUploadTask.UPLOAD_STATUS_SUCCESS
        }
        return uploadTask
    }

    /**
     * Sends the file to the object store and registers it; the task ends 10010 with its cloud
     * file, or 20010. A finished upload is then installed where the task asks for it.
     */
    suspend fun uploadToServer(uploadTask: FileUploadTask) {
        // Status is set and refreshed before the upload so the list shows it in progress;
        // afterwards the result overrides any status set inside, so a task failed by handleError
        // ends as an error because done is null.
        uploadTask.status = FileUploadTask.UPLOAD_STATUS_UPLOADING
        UploadViewModel.refresh()
        val done = uploadFeedbackAttachment(uploadTask)
        uploadTask.status = if (done != null) FileUploadTask.UPLOAD_STATUS_SUCCESS else FileUploadTask.UPLOAD_STATUS_ERROR
        // postValue lets this run off the main thread.
        if (done != null) uploadTask.uiProgress.postValue(100)
        UploadViewModel.refresh()
        // Runs only after success, and autoInstall checks status and targets again itself.
        if (done != null) autoInstall(uploadTask)
    }

    /**
     * The server already holds the file: nothing is sent, the task is installed where it asks.
     */
    suspend fun uploadContainerFile(uploadTask: FileUploadTask) {
        // Relies on checkContainerFile having set cloudFile; without a downloadUrl, autoInstall
        // does nothing.
        uploadTask.status = FileUploadTask.UPLOAD_STATUS_SUCCESS
        autoInstall(uploadTask)
    }

    fun cancelTask(fileMd5: String?) {
        if (fileMd5.isNullOrEmpty()) {
            Log.i(TAG, "cancel task fileMd5 is null")
        } else {
            // Cancel first, then remove; for a missing key both steps do nothing.
            taskMap.get(fileMd5)?.cancel()
            taskMap.remove(fileMd5)
        }
    }

    suspend fun autoInstall(uploadTask: FileUploadTask){
        Log.i(TAG, "uploadTask  value ${uploadTask.status}   autoInstall ${uploadTask.autoInstall.value} " +
                " targetCvmList ${uploadTask.targetCvmList.isNullOrEmpty()}  " +
                "uploadTask.cloudFile ${uploadTask.cloudFile} " +
                " uploadTask.cloudFile?.downloadUrl ${uploadTask.cloudFile?.downloadUrl}")
        // File types 3, 4 and 6 are never installed.
        if(uploadTask.fileType.value==4 ||
            uploadTask.fileType.value==3 ||uploadTask.fileType.value==6){
            Log.i(TAG, "not support type")
            return
        }
        val targetCvmList = uploadTask.targetCvmList
        val url =uploadTask.cloudFile?.downloadUrl
        // Every condition must hold: success status, autoInstall set to true, a non-empty
        // targetCvmList, and a cloudFile with a non-empty downloadUrl.
        if (uploadTask.status == FileUploadTask.UPLOAD_STATUS_SUCCESS &&
            uploadTask.autoInstall.value==true && targetCvmList!=null &&
            !targetCvmList.isNullOrEmpty() &&
            uploadTask.cloudFile !=null  &&
            url !=null&&
            url.isNotEmpty() ) {
            // 作为安装到设备的应用信息
            val contentList = listOf<TaskContent>(
                TaskContent(
                    uploadTask.cloudFile!!.downloadUrl,
                    uploadTask.cloudFile!!.fileName,
                    uploadTask.cloudFile!!.fileType,
                    uploadTask.cloudFile!!.fileId
                )
            )
            // A single TaskContent built from cloudFile is sent together with the whole
            // targetCvmList; 10000 and null are passed as they stand, and the result is only
            // logged.
            val start = CloudFileInstallOrDownloadHelper.installOrDownloadToRemote(
                contentList,
                uploadTask.targetCvmList!!,
                10000,
                null
            )
            // 回到主线程中执行
            withContext(Dispatchers.Main) {
                Log.i(TAG, "autoInstall result $start")
            }
        }
    }

    //刷新失败的任务自己自动操作
    fun refreshFailedTasks(){
        // Works on a snapshot, so tasks added later are missed. Each pending task gets its own
        // GlobalScope IO coroutine, which nothing waits on and whose exceptions are only printed.
        val value = UploadViewModel.snapshotTasks()
        value.filter { it.status == FileUploadTask.UPLOAD_STATUS_PENDING }.forEach { task ->
            GlobalScope.launch(Dispatchers.IO+CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                autoInstall(task)
            }
        }
    }
}
