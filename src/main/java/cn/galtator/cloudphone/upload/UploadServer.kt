/*
 * Uploads files to Alibaba Cloud OSS through one shared client held in this singleton. initServer
 * must run first: it stores the OSS config and builds the client, and the upload methods then read
 * both. uploadApkIcon pulls an APK's icon, saves it as a PNG in the cache and puts it with a
 * blocking call, returning a public URL. uploadFile starts an asynchronous put for a user file and
 * feeds progress into the task. When it gets no callback, it also keeps the running task in
 * FileUploadManage.taskMap until the upload ends. uploadAppInfo fetches OSS config from the
 * service, creates the client if needed and passes the file to uploadToOss, which reports the
 * outcome through two lambdas.
 */
package cn.galtator.cloudphone.upload

import android.graphics.Bitmap
import android.util.Log
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.VmosService
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.GetOssInfoResponse
import cn.galtator.cloudphone.upload.util.FileUploadManage
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.user.UserManager
import com.britenia.ability.utils.Md5Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object UploadServer {
    const val TAG = "UploadServer"
    /**
     * Stays null until initServer runs; uploadFile dereferences it with !!, so initServer has to
     * be called before it.
     */
    var ossClient: OSS? = null
    /**
     * Kept so that public URLs can be built from its baseUrl after an upload.
     */
    private var ossInfo: GetOssInfoResponse.DataDTO? = null
    /**
     * 初始化阿里云 OSS 客户端
     * @param info 包含 endpoint 和 stsServer 等信息的 OSS 配置对象
     */
    fun initServer(info: GetOssInfoResponse.DataDTO) {
        ossInfo = info
        // The provider takes its credentials from the stsServer address rather than from keys held
        // in the app.
        val statsSpProvider = OSSAuthCredentialsProvider(info.stsServer)
        val conf = ClientConfiguration()
        // Both timeouts are in milliseconds, so 15 * 1000 gives 15 seconds.
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // 套接字超时
        conf.maxConcurrentRequest = 50 // 最大并发请求数
        conf.maxErrorRetry = 3 // 失败后最大重试次数
        // Each call replaces the shared client, and later uploads use the new endpoint.
        ossClient = OSSClient(MainApplication.context, info.endpoint, statsSpProvider, conf)
        OSSLog.enableLog()
    }

    /**
     * 提取 APK 图标并同步上传到阿里云 OSS（在 IO 线程执行）
     * @param bucketName OSS Bucket 名称
     * @param file 本地 APK 文件
     * @return 上传成功时返回图标地址，否则返回 null
     */
    suspend fun uploadApkIcon(bucketName: String, file: File): String? {
        return withContext(Dispatchers.IO){
            runCatching {
                // Returns null from withContext when the file cannot be read as an APK;
                // runCatching with getOrNull turns any exception thrown below into null as well.
                val apkInfo = AppUtils.getApkInfo(file) ?: return@withContext null
                // The cache file is named after the package, so a later icon for the same package
                // overwrites it.
                val iconFile = File(PathUtils.getInternalAppCachePath(), apkInfo.packageName + ".png")
                ImageUtils.save(
                    ImageUtils.drawable2Bitmap(apkInfo.icon),
                    iconFile,
                    Bitmap.CompressFormat.PNG
                )
                // The object key is the MD5 of the PNG content, so identical icons map to the same
                // remote object.
                val remotePath = "agent/mallApp/icon/${Md5Util.getMd5(iconFile)}.png"
                val put = PutObjectRequest(bucketName, remotePath, iconFile.absolutePath)
                // putObject blocks until the upload is done, which is why this runs on
                // Dispatchers.IO; with no client, res is null and the function returns null.
                val res = ossClient?.putObject(put)
                "${ossInfo?.baseUrl}/$remotePath".also {
                    // The URL is always built and logged, but takeIf keeps it only when the put
                    // returned status 200.
                    com.tencent.mars.xlog.Log.d(TAG, "uploadApkIcon: putResult=$res, path=$it")
                }.takeIf { res?.statusCode == 200 }
            }.getOrNull()
        }
    }


    fun uploadFile(
        bucket: String,
        file: File,
        fileHash: String,
        uploadTask: FileUploadTask,
        callBack: ((Boolean) -> Unit)? = null
    ): OSSAsyncTask<*> {
        //适当的存放一下比较好
        val objectKey = "userFile/${fileHash}.${FileUtils.getFileExtension(file)}"
        // The key is the content hash plus the file extension, for example hash ab12 and clip.mp4
        // give userFile/ab12.mp4; the task stores it for later use.
        uploadTask.userFile = objectKey
        val put = PutObjectRequest(bucket, objectKey, file.absolutePath)
        put.setProgressCallback { request: PutObjectRequest, currentSize: Long, totalSize: Long ->
            /**进度修改**/
            reportProgress(uploadTask, request,currentSize,totalSize)
        }
        // The lock on UploadServer covers starting the put and adding it to taskMap, and the
        // completion callbacks remove entries under the same lock.
        val ossTask = synchronized(UploadServer) { ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // With a callback, the caller alone handles the result; without one, the UI is
                // refreshed and the taskMap entry is dropped.
                uploadTask.status = FileUploadTask.UPLOAD_STATUS_ERROR
                clientException?.printStackTrace()
                com.tencent.mars.xlog.Log.d("FileUploadManage", "UploadSuccess:$serviceException")
                if (callBack != null) {
                    callBack(false)
                } else {
                    /**失败这里统一交给外层处理**/
                    UploadViewModel.refresh()
                    synchronized(UploadServer) { FileUploadManage.taskMap.remove(fileHash) }
                }
            }

            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult
            ) {
                com.tencent.mars.xlog.Log.d(
                    "FileUploadManage",
                    "UploadSuccess:" + uploadTask.fileMD5 + "_" + uploadTask.taskName
                )
                uploadTask.status = FileUploadTask.UPLOAD_STATUS_SUCCESS
                if (callBack != null) {
                    callBack(true)
                } else {
                    UploadViewModel.refresh()
                    synchronized(UploadServer) { FileUploadManage.taskMap.remove(fileHash) }
                }
            }
        }).also {
            // Only uploads without a callback are tracked, which matches the branches that remove
            // them.
            if (callBack == null) {
                FileUploadManage.taskMap[fileHash] = it
            }
        } }
        return ossTask;
    }

    private fun reportProgress(
        fileUpLoadTask: FileUploadTask,
        request: PutObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        // Status is set to uploading again on every progress tick.
        fileUpLoadTask.status = FileUploadTask.UPLOAD_STATUS_UPLOADING
        // The guard avoids dividing by zero and going above 100; for example 512 of 2048 bytes
        // posts 25. postValue may be called from any thread.
        if (totalSize > 0 && totalSize >= currentSize) {
            fileUpLoadTask.uiProgress.postValue((currentSize.toFloat() / totalSize * 100).toInt())
        }
    }

    /*****************上传app信息文件*****************/
    suspend fun uploadAppInfo(tarPath: String){
        // 执行网络请求部分
        val ossInfoData = vmosHttpRequest {
            // Fresh OSS config is fetched before each app-info upload.
            request { VmosService.getService().getOssInfo() }
        }
        val ossData = ossInfoData?.data
        // If the bucket, endpoint or STS server is empty, the method shows a toast and stops
        // without uploading.
        if (ossData == null || ossData.bucket.isEmpty() || ossData.endpoint.isEmpty() || ossData.stsServer.isEmpty()) {
            com.tencent.mars.xlog.Log.i(
                "FileUploadManage",
                "oss info is error $ossInfoData"
            )
            ToastUtils.showShort(MainApplication.context.getResources().getString(R.string.Pz))
            return
        }
        // A client that already exists is reused, even if it was built from earlier config.
        if (ossClient == null) {
            //刷新oss客户端
            initServer(ossData)
        }

        // The remote path joins the user id and the file name with no separator, so user 42 and
        // apps.tar give phoneInfo/42apps.tar.
        val file = File(tarPath)
        //生成远程路径
        val remotePath = "phoneInfo/" + UserManager.getUserInfo()?.userId + file.name
        Log.d(TAG, "uploadAppInfo: remotePath = $remotePath")

        // On success the public URL is built from baseUrl and sent to Reporter; a failure is only
        // logged.
        uploadToOss(
            ossData.bucket,
            file,
            remotePath,
            onSuccess = { result: PutObjectResult ->
                // Handle success by accessing the data from the outer scope
                val url= "${ossData.baseUrl}/${remotePath}"
                Log.d(TAG, "uploadAppInfo: " + "downloadUrl = $url")

                //上报下载地址
                Reporter.fireV2(REvent.app_info(url))
            },
            onFailure = { clientEx, serviceEx ->
                // 失败回调，直接执行，无需重新 launch
                Log.d(TAG, "uploadAppInfo: " + "exception")
            }
        )

    }
    /**
     * Bad preconditions are reported through onFailure instead of being thrown, so callers handle
     * every outcome in the two lambdas.
     */
    fun uploadToOss(
        bucket: String,
        file: File,
        objectKey: String,
        onSuccess: ((PutObjectResult) -> Unit),
        onFailure: ((ClientException?, ServiceException?) -> Unit)
    ) {
        if (ossClient==null){
            com.tencent.mars.xlog.Log.e(TAG, "OSS client is not initialized. Call UploadServer.initServer first.")
            // A ServiceException with status 0 marks the case where no client exists.
            onFailure(null, ServiceException(0,"OSS client not initialized", "", "", "", ""))
            return
        }
        if (!file.exists()) {
            com.tencent.mars.xlog.Log.e(TAG, "File does not exist at path: ${file.absolutePath}")
            // A missing local file is reported as a ClientException, with no service exception.
            onFailure(ClientException("File not found"), null)
            return
        }
        // 构造 OSS 上传请求
        val putRequest = PutObjectRequest(bucket, objectKey, file.absolutePath)

        // 异步上传
        ossClient!!.asyncPutObject(putRequest, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                com.tencent.mars.xlog.Log.d(TAG, "Upload Success: $objectKey")
                onSuccess(result)
            }

            override fun onFailure(request: PutObjectRequest?, clientEx: ClientException?, serviceEx: ServiceException?) {
                com.tencent.mars.xlog.Log.e(TAG, "Upload Failed: $objectKey", clientEx)
                onFailure(clientEx, serviceEx)
            }
        })
    }
}
