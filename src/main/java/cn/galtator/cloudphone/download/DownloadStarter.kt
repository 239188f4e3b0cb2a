/*
 * Starts a download once the app may write to shared storage, then shows a short toast saying
 * whether the request was queued. On Android 10 and later the permission check passes at once.
 * Below that, a missing permission is requested first, and the download runs only if it is
 * granted.
 */
package cn.galtator.cloudphone.download

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galtator.res.R

internal object DownloadStarter {
    fun download(
        context: Context,
        url: String,
        fileName: String?,
        directory: String?,
    ) {
        val downloadAction = {
            downloadFile(
                url = url,
                fileName = fileName,
                directory = directory
            )
        }
        // Storage permission is only needed below Android 10
        val hasPermission =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                XXPermissions.isGranted(
                    context,
                    Permission.WRITE_EXTERNAL_STORAGE
                )

        if (hasPermission) {
            downloadAction.invoke()
        } else {
            // If the user denies the request, nothing is downloaded and no toast is shown.
            XXPermissions.with(context)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request { _, allGranted ->
                    if (allGranted) {
                        downloadAction.invoke()
                    }
                }
        }
    }

    private fun downloadFile(
        url: String,
        fileName: String?,
        directory: String?,
    ) {
        // A null fileName is passed on as an empty string. The callback runs on the main thread,
        // where the toast is shown.
        DownloadManagerProvider.enqueue(
            url = url,
            fileName = fileName.orEmpty(),
            directory = directory,
        ) { success ->
            ToastUtils.showShort(
                if (success) {
                    R.string.download_added
                } else {
                    R.string.download_failed
                }
            )
        }
    }
}
