/*
 * Starts a file download in the background, first requesting write-storage permission on Android
 * below API 29 when it is missing. download checks the permission and then launches downloadFile
 * on an IO coroutine. downloadFile waits for the download manager, enqueues the file and shows a
 * short success or failure toast.
 */
package cn.galtator.cloudphone.download

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galtator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object CloudLocalDownloads {

    private fun downloadFile(
        url: String,
        fileName: String?,
        folderName: String?
    ): Result<String> {
        // runCatching also catches the exception from an uninitialised provider, so
        // the user sees the failure toast instead of a crash.
        val result = runCatching {
            // This wait blocks an IO thread rather than the caller, because downloadFile is only
            // called from the coroutine launched in download.
            val pathResult = runBlocking { DownloadManagerProvider.awaitManager() }
                .enqueue(url, fileName ?: "", folderName)
            pathResult
        }
        result.onSuccess { path ->
            ToastUtils.showShort(R.string.rh)
        }
        result.onFailure {
            ToastUtils.showShort(R.string.ma)
        }
        return result
    }

    fun download(context:Context,url: String, fileName: String?, folderName: String?){
        fun download() {
            CoroutineScope(Dispatchers.IO).launch { downloadFile(url, fileName, folderName) }
        }

        // Below API 29 writing to shared storage needs the storage permission
        if (Build.VERSION.SDK_INT < 29 && !XXPermissions.isGranted(context, Permission.WRITE_EXTERNAL_STORAGE)) {
            XXPermissions.with(context)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request { _, allGranted ->
                    if (allGranted) {
                        download()
                    }
                }
        } else {
            download()
        }
    }
}
