/*
 * Reacts to download broadcasts by keeping one watched download id in the static taskId.
 * CREATE_TASK_ACTION must arrive before that download completes. A completion for that id then
 * opens the package installer on the downloaded file, and a notification tap opens the system
 * downloads list.
 */
package cn.galtator.cloudphone.mine

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.britenia.ability.utils.AbilityUtils

class UpdateDownloadReceiver : BroadcastReceiver() {
    companion object {
        const val CREATE_TASK_ACTION ="vmos.download.action.CREATE_TASK"
        const val TASK_ID_KEY ="vmos.download.action.TASK_ID"
        /**
         * This defaults to -1 and is shared by every receiver instance. It is lost when the
         * process dies.
         */
        @JvmStatic
        var taskId: Long = -1
    }
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The fallback is -2, unlike taskId's -1, so a broadcast with no id never matches
                // an unset taskId.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2)
                if (id == taskId) {
                    // A failed download has no file to install
                    val uri = downloadManager.getUriForDownloadedFile(id) ?: return
                    val install = Intent(Intent.ACTION_VIEW)
                    // This lets the installer read the content URI that DownloadManager returned.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    install.setDataAndType(uri, "application/vnd.android.package-archive")
                    // NEW_TASK is required because a receiver's context is not an activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(install)
                }
            }
            CREATE_TASK_ACTION -> {
                taskId = intent.getLongExtra(TASK_ID_KEY, -1)
            }
            DownloadManager.ACTION_NOTIFICATION_CLICKED->{
                val viewDownloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                AbilityUtils.startActivity(context, viewDownloadsIntent)
            }
        }
    }
}
