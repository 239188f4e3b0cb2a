/*
 * Checks a local file, asks the server whether a file with the same MD5 already exists for a pad,
 * and if it doesn't, uploads the file to that pad's OSS host with progress reported through
 * IUploadFileCallBack. The public uploadFile overloads run the local checks on the caller's
 * thread, then hand the rest to a one-thread executor. That work goes from checkFileMd5 to
 * uploadWithDcHost, requestDcInfo when needed, uploadWithApkIcon and finally doUpload. Each step
 * starts the next one from inside its own callback. The only state shared between uploads is the
 * padCode-to-host cache, which lives as long as this instance.
 */
package com.belbelio.armcloudsdk.manager

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.config.ArmDeviceConfig
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.dto.DcInfoResponseDto
import com.belbelio.armcloudsdk.dto.FileMd5ResponseDto
import com.belbelio.armcloudsdk.dto.FileUploadDto
import com.belbelio.armcloudsdk.innerapi.IUploadFileCallBack
import com.belbelio.armcloudsdk.innerapi.IUploadFileManager
import com.belbelio.armcloudsdk.net.HttpData
import com.belbelio.armcloudsdk.net.api.QuestDcInfoApi
import com.belbelio.armcloudsdk.net.api.QuestFileMd5Api
import com.belbelio.armcloudsdk.net.api.UpdateImageApi
import com.belbelio.armcloudsdk.net.http.listener.UploadListener
import com.galnolix.sdk.core.ApkUtil
import com.galnolix.sdk.core.HttpCallback
import com.galnolix.sdk.core.RtcSessionBuilder
import com.galnolix.sdk.core.UploadTaskManager
import com.galnolix.sdk.utils.ArmLog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import okhttp3.Call
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The Application passed in is kept only so the APK helpers can read the APK's label and icon
 * without needing an Activity.
 */
class UploadFileManager(mContext: Application) : IUploadFileManager {

    /**
     * Used by getApkIconInfo and displayName, the two places that parse an APK.
     */
    private val application = mContext

    /**
     * padCode 级别的 OSS 地址缓存
     *
     * - key：padCode
     * - value：ossHost
     *
     * 目的：
     * - 上传流程或多次调用上传接口时，避免每次都重新请求 [requestDcInfo]
     *
     * 注意：
     * - 缓存当前实现为“内存缓存”，进程退出后会丢失。
     */
    private val ossHostByPadCode = HashMap<String, String>()

    // 单线程调度池：用于执行上传相关的前置步骤（秒传判断、取 OSS 域名等）
    private val executor: ExecutorService = Executors.newScheduledThreadPool(1, ::createThread)

    companion object {
        const val TAG = "UploadFileManager"

        // Named threads make upload work easy to spot in logs and thread dumps.
        private fun createThread(runnable: Runnable): Thread {
            val thread: Thread = Executors.defaultThreadFactory().newThread(runnable)
            // The suffix is in the range 1 to 100: for example, Math.random() = 0.537 gives 53.7,
            // which truncates to 53, plus 1 gives 54.
            thread.name = "Thread_UploadFileManager_${(Math.random() * 100).toInt() + 1}"
            return thread
        }
    }

    /**
     * 上传入口（内部）
     *
     * 完整流程（按顺序）：
     * 1) 基础校验（文件存在、不是目录、大小不超过配置的最大值）
     * 2) padCode 校验（为空直接失败）
     * 3) 切到线程池执行：
     *    - 尝试秒传：文件 md5 查询（checkFileMd5）
     *      - 命中：直接 onUpdateSuccess（无需走 OSS 上传）
     *      - 未命中：走常规上传（uploadWithDcHost -> uploadWithApkIcon -> doUpload）
     *
     * 回调契约（IUploadFileCallBack）：
     * - onUpdateStart：开始上传（doUpload 开始）
     * - onUpdateByteChange/onUpdateProgressChange：上传进度（OSS 上传时）
     * - onUpdateSuccess：成功（秒传命中 or OSS 上传完成）
     * - onUpdateFail：上传失败（网络错误/业务失败/oss 上传失败）
     * - onError：参数校验/业务前置失败（文件不存在/路径为空/padCode 为空/获取 ossHost 失败等）
     * - onUpdateEnd：本次上传流程结束（OSS 上传结束）
     *
     * @param lifecycleOwner 生命周期载体（当前未直接使用）
     * @param padCode 设备云机 code（为空时直接返回错误）
     * @param token 上传凭证（用于：
     *              1) 获取 ossHost：QuestDcInfoApi(sdkToken = token)
     *              2) 上传请求的 header token：UpdateImageApi.token
     *              3) 秒传查询 md5：QuestFileMd5Api.token）
     * @param file 待上传文件
     * @param uploadFilePath 上传后在 OSS 的目标目录/子目录（透传给 UpdateImageApi.targetDirectory）
     * @param uploadFileCallBack 上传过程回调
     */
    override fun uploadFile(
        lifecycleOwner: LifecycleOwner,
        padCode: String,
        token: String,
        file: File,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        // 1) 基础校验：存在性/目录/大小
        val checkSuc = checkFile(file, uploadFileCallBack)
        // checkFile has already reported the reason through onError, so this returns silently.
        if (!checkSuc) {
            return
        }

        // 2) padCode 校验：后续 pad 级别的请求与上传都依赖它
        if (padCode.isBlank()) {
            // This is reported on the caller's thread before anything is queued, so a blank
            // padCode never leads to an MD5 or network request.
            val message: String = StringUtils.getString(R.string.pad_code_empty)
            uploadFileCallBack.onError(ErrorCode.ERROR_EMPTY_POD_CODE, message)
            return
        }

        // runCatching only covers exceptions that execute itself throws on this thread, such as a
        // RejectedExecutionException. In that case the failure is only logged and the callback
        // gets no event. Exceptions thrown inside the queued task are not caught here.
        runCatching {
            executor.execute {
                // The MD5 is computed inside checkFileMd5, so reading the whole file happens on
                // the executor thread and not on the caller's thread.
                checkFileMd5(padCode, token, file, onMd5 = {
                    // MD5 命中：直接成功
                    val data = HashMap<String, String>()
                    if (it != null) {
                        // checkFileMd5 only calls onMd5 with a non-null DTO, so this map always
                        // gets these three keys. They are the same keys doUpload returns, so
                        // callers see one result shape whether or not the file was already on the
                        // server.
                        data["fileUniqueId"] = it.fileUniqueId
                        data["downloadUrl"] = it.downloadUrl
                        data["iconUrl"] = it.iconUrl
                    }
                    uploadFileCallBack.onUpdateSuccess(data)
                }, onNoMd5 = {
                    // MD5 未命中：走真正的 OSS 上传
                    uploadWithDcHost(padCode, token, file, uploadFilePath, uploadFileCallBack)
                }, uploadFileCallBack)
            }
        }.onFailure {
            ArmLog.e(TAG, "uploadFile error: ${it.message}")
        }
    }

    /**
     * 上传入口（通过 path）
     *
     * - 若 path 为空：直接回调 onError
     * - 若 path 对应文件非法（不存在/目录/过大）：直接回调 onError
     * - 合法则转换为 File 并调用 [uploadFile]
     */
    override fun uploadFile(
        lifecycleOwner: LifecycleOwner,
        padCode: String,
        token: String,
        path: String,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        // A blank path is rejected before a File is built, so it gets its own error code and is
        // never reported as a missing file.
        if (path.isBlank()) {
            val message: String = StringUtils.getString(R.string.path_empty)
            uploadFileCallBack.onError(ErrorCode.ERROR_FILE_PATH_EMPTY, message)
            return
        }
        val file = File(path)
        // The checks run here and again in the File overload, so the file is checked twice. The
        // first failing check returns early, so each error is still reported only once.
        val checkSuc = checkFile(file, uploadFileCallBack)
        if (!checkSuc) {
            return
        }
        uploadFile(lifecycleOwner, padCode, token, file, uploadFilePath, uploadFileCallBack)
    }

    /**
     * 上传入口（无生命周期版本）
     *
     * 使用当前栈顶 Activity（ActivityUtils.getTopActivity()）作为生命周期载体。
     */
    override fun uploadFile(
        padCode: String,
        token: String,
        file: File,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        // The top Activity is used only if it is a LifecycleOwner; otherwise the process-wide
        // owner is used, so a non-null owner is always passed on.
        val lifecycleOwner = ActivityUtils.getTopActivity() as? LifecycleOwner ?: ProcessLifecycleOwner.get()
        uploadFile(lifecycleOwner, padCode, token, file, uploadFilePath, uploadFileCallBack)
    }

    override fun uploadFile(
        padCode: String,
        token: String,
        path: String,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        val lifecycleOwner = ActivityUtils.getTopActivity() as? LifecycleOwner ?: ProcessLifecycleOwner.get()
        uploadFile(lifecycleOwner, padCode, token, path, uploadFilePath, uploadFileCallBack)
    }

    /**
     * 取消上传
     *
     * - 委托 UploadTaskManager 取消 path 对应的上传任务
     */
    override fun cancelUpload(path: String) {
        // Cancellation is looked up by the path string alone. The host cache and the executor are
        // not touched.
        UploadTaskManager.cancel(path)
    }

    /**
     * 上传流程（确保拿到 ossHost）
     *
     * 逻辑：
     * - 先从内存缓存 [ossHostByPadCode] 取 host：
     *   - 命中：直接进入 [uploadWithApkIcon]
     *   - 未命中：调用 [requestDcInfo] 拉取后写入缓存，再进入 [uploadWithApkIcon]
     */
    private fun uploadWithDcHost(
        padCode: String,
        token: String,
        file: File,
        targetDirectory: String,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        // 1) 内存缓存优先：减少重复网络请求
        val cachedHost = ossHostByPadCode[padCode]
        // A blank cached value counts as a miss. If the server once returned an empty endpoint, it
        // is cached, and every later upload for that padCode requests dcInfo again.
        if (!cachedHost.isNullOrBlank()) {
            uploadWithApkIcon(cachedHost, padCode, token, file, targetDirectory, uploadFileCallBack)
            return
        }

        // 2) 缓存未命中：拉取 dcInfo 获取 ossHost，并写入缓存
        requestDcInfo(padCode, token, onHost = { ossHost ->
            ossHostByPadCode[padCode] = ossHost
            uploadWithApkIcon(ossHost, padCode, token, file, targetDirectory, uploadFileCallBack)
        }, uploadFileCallBack)
    }

    /**
     * 秒传判断（文件 md5 查询）
     *
     * - 使用 QuestFileMd5Api 查询该文件在当前 padCode 下是否已存在
     * - 命中：onMd5(md5Dto) -> 直接成功
     * - 未命中：onNoMd5() -> 走常规上传
     *
     * 失败处理：
     * - 请求失败（网络错误等）：直接 onError(10002, msg)
     */
    private fun checkFileMd5(
        padCode: String, token: String, file: File,
        onMd5: (md5Dto: FileMd5ResponseDto?) -> Unit, onNoMd5: () -> Unit,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        val api = QuestFileMd5Api().apply {
            this.token = token
            // The uuid comes from the default SharedPreferences key "uuid", the same source
            // doUpload and requestDcInfo use, so all three requests identify the same device.
            uuid = SPUtils.getInstance().getString("uuid")
            this.padCode = padCode
            // This hashes the entire file synchronously, so its cost grows with the file size, up
            // to ArmDeviceConfig.Server.limit.
            fileMd5 = EncryptUtils.encryptMD5File2String(file)
        }
        // The owner is the top Activity only if it is a LifecycleOwner; otherwise null is passed.
        RtcSessionBuilder(ActivityUtils.getTopActivity() as? LifecycleOwner).requestApi(api)
            .execute(object : HttpCallback<HttpData<FileMd5ResponseDto>> {
                override fun onFailure(e: Throwable?) {
                    // A failed lookup ends the flow here with onError. It does not fall back to a
                    // normal upload, and onUpdateEnd is never called.
                    uploadFileCallBack.onError(ErrorCode.ERROR_SERVICE, e?.message ?: "")
                }

                override fun onSuccess(data: HttpData<FileMd5ResponseDto>?) {
                    val md5Dto = data?.data
                    // Only code 200 with non-null data counts as a hit. A code 200 with null data,
                    // any other code, or a null response all lead to a normal upload.
                    if (data?.code == 200 && md5Dto != null) {
                        onMd5(md5Dto)
                    } else {
                        onNoMd5()
                    }
                }
            })
    }

    /**
     * 准备 APK 图标后发起上传
     *
     * - 若为 APK 且能取到图标文件路径：将图标文件一并交给 [doUpload]
     * - 否则不带图标上传
     */
    private fun uploadWithApkIcon(
        ossHost: String, padCode: String, token: String, file: File, targetDirectory: String,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        // getApkIconInfo runs only for APKs; any other file gets null and is uploaded without an
        // icon.
        val apkInfo = if (ApkUtil.isApk(file.absolutePath)) getApkIconInfo(file) else null
        // An empty or blank icon path is dropped. For example, Pair("App", "") gives a null icon,
        // while Pair("App", "/cache/icon.png") gives File("/cache/icon.png").
        val apkIconFile = apkInfo?.second?.takeIf { it.isBlank().not() }?.let { File(it) }
        doUpload(ossHost, padCode, token, file, targetDirectory, apkIconFile, uploadFileCallBack)
    }

    /**
     * 执行上传核心逻辑
     *
     * - 组装 UpdateImageApi（包含 ossHost/token/uuid/fileName/icon/padCode/targetDirectory）
     * - 通过 HttpRequest 执行请求，并设置 filePath 为文件绝对路径
     * - 通过 UploadListener 回调进度与结果：
     *   - onStart：进入上传流程，通知 UI
     *   - onByteChange/onProgressChange：透传 OSS 进度
     *   - onResponse：解析 code/data/msg
     *   - onEnd：最终清理 icon 临时文件、通知 UI 结束
     */
    private fun doUpload(
        ossHost: String, padCode: String, token: String, file: File, targetDirectory: String,
        icon: File? = null,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        val api: UpdateImageApi = UpdateImageApi(file).apply {
            this.armOssHost = ossHost
            this.token = token
            this.uuid = SPUtils.getInstance().getString("uuid")
            // For an APK, displayName parses the package again to read its label, separately from
            // the icon extraction in uploadWithApkIcon.
            this.fileName = displayName(file)
            this.icon = icon
            this.padCode = padCode
            this.targetDirectory = targetDirectory
        }

        UploadTaskManager.upload(ActivityUtils.getTopActivity() as? LifecycleOwner, api, object : UploadListener<HttpData<FileUploadDto>> {
                override fun onStart(call: Call?) {
                    super.onStart(call)
                    uploadFileCallBack.onUpdateStart()
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // The icon file is removed once the listener reports the end. onUpdateEnd is
                    // sent after the success or failure events that onResponse or onUpdateFail
                    // already delivered.
                    FileUtils.delete(icon)
                    uploadFileCallBack.onUpdateEnd()
                }

                override fun onResponse(data: HttpData<FileUploadDto>?) {
                    // Code 200 counts as success even when data is null; the caller then gets an
                    // empty map. Any other code becomes onUpdateFail with the server's msg, which
                    // may be null.
                    if (data?.code == 200) {
                        val resultData = HashMap<String, String>()
                        data.data?.let { uploadDto ->
                            resultData["fileUniqueId"] = uploadDto.fileUniqueId
                            resultData["downloadUrl"] = uploadDto.downloadUrl
                            resultData["iconUrl"] = uploadDto.iconUrl
                        }
                        uploadFileCallBack.onUpdateSuccess(resultData)
                    } else {
                        uploadFileCallBack.onUpdateFail(Throwable(data?.msg))
                    }
                }

                override fun onUpdateByteChange(lastByte: Long, totalByte: Long) {
                    super.onUpdateByteChange(lastByte, totalByte)
                    uploadFileCallBack.onUpdateByteChange(lastByte, totalByte)
                }

                // Unlike the other overrides, this one forwards the error without calling the
                // superclass method.
                override fun onUpdateFail(e: Throwable?) {
                    uploadFileCallBack.onUpdateFail(e)
                }

                override fun onUpdateProgressChange(progress: Int) {
                    uploadFileCallBack.onUpdateProgressChange(progress)
                }
            })
    }

    /**
     * 通过 ApkUtil.extractApkIcon 取得 APK 的图标信息
     *
     * - 返回的 Pair 中 second 为图标文件路径
     * - 该方法是同步调用，APK 解析与图标导出可能耗时
     */
    private fun getApkIconInfo(file: File): Pair<String, String>? {
        // May return null, for example when extraction yields nothing. The caller then uploads
        // without an icon.
        return ApkUtil.extractApkIcon(application, file.absolutePath)
    }

    /**
     * 请求 dcInfo 以获取 OSS host
     *
     * - 调用 QuestDcInfoApi（sdkToken=token）
     * - 解析响应 data.ossHost：
     *   - 非 null：onHost(ossHost)
     *   - 为 null：onError(10002, msg)
     * - 网络失败：onError(10002, e.message)
     */
    private fun requestDcInfo(
        padCode: String, sdkToken: String, onHost: (String) -> Unit,
        uploadFileCallBack: IUploadFileCallBack
    ) {
        val questDcInfoApi = QuestDcInfoApi()
        // The three fields are set through let on the same instance, so the object passed to
        // requestApi is the one filled in here.
        questDcInfoApi.let {
            it.sdkToken = sdkToken
            it.sdkUuid = SPUtils.getInstance().getString("uuid")
            it.padCode = padCode
        }
        RtcSessionBuilder(ActivityUtils.getTopActivity() as? LifecycleOwner).requestApi(questDcInfoApi)
            .execute(object : HttpCallback<HttpData<DcInfoResponseDto>> {
                override fun onFailure(e: Throwable?) {
                    uploadFileCallBack.onError(ErrorCode.ERROR_SERVICE, e?.message ?: "")
                }

                override fun onSuccess(data: HttpData<DcInfoResponseDto>?) {
                    // The host is read from ossEndpoint. Only null is rejected, so an empty string
                    // passes through to onHost and is cached.
                    val ossHost = data?.data?.ossEndpoint
                    if (ossHost == null) {
                        // A missing endpoint is reported through onError, not onUpdateFail,
                        // because no upload has started yet.
                        uploadFileCallBack.onError(
                            10002,
                            StringUtils.getString(R.string.get_oss_host_failed)
                        )
                    } else {
                        onHost(ossHost)
                    }
                }
            })
    }


    /**
     * 本地文件级别校验（上传前置校验）
     *
     * 校验项：
     * 1) 文件不存在 -> onError(10021, file_not_exist) 并返回 false
     * 2) 文件是目录 -> onError(10022, file_is_directory) 并返回 false
     * 3) 文件大小超过 Config 中的最大值 -> onError(10023, file_too_large) 并返回 false
     *
     * 返回值：
     * - true：校验通过
     * - false：校验失败并已回调 onError
     */
    private fun checkFile(file: File, uploadFileCallBack: IUploadFileCallBack): Boolean {
        // The checks run in this order: existence, then directory, then size. The first failure is
        // the only one reported.
        if (file.exists().not()) {
            uploadFileCallBack.onError(ErrorCode.ERROR_FILE_UN_EXIT, StringUtils.getString(R.string.file_not_exist))
            return false
        }
        if (file.isDirectory) {
            uploadFileCallBack.onError(ErrorCode.ERROR_FILE_UN_FILE, StringUtils.getString(R.string.file_is_directory))
            return false
        }
        // The comparison is strict, so a file whose length equals limit passes. For example, with
        // a limit of 100 bytes, a 100-byte file passes and a 101-byte file fails.
        if (FileUtils.getLength(file.absolutePath) > ArmDeviceConfig.Server.limit) {
            uploadFileCallBack.onError(ErrorCode.ERROR_FILE_OVERSIZE, StringUtils.getString(R.string.file_too_large))
            return false
        }
        return true
    }

    /**
     * 计算上传时展示/传给服务端的文件名
     *
     * - 若为 APK：使用解析出的应用名，拼成 "应用名.apk"
     * - 非 APK：使用原始文件名（FileUtils.getFileName）
     */
    private fun displayName(file: File): String {
        // For an APK labelled "Notes", the uploaded name is "Notes.apk". If no label can be read,
        // the original file name is used.
        if (ApkUtil.isApk(file.absolutePath)) {
            val apkInfo = ApkUtil.getApkLabelAndIcon(application, file.absolutePath)
            apkInfo?.first?.let { return "$it.apk" }
        }
        // Non-APK files, and APKs without a readable label, keep their file name including the
        // extension.
        return FileUtils.getFileName(file)
    }
}
