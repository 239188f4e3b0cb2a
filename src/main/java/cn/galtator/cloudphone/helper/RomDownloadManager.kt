/*
 * Runs ROM downloads through FileDownloader and turns their callbacks into EventCenter bus
 * messages keyed by the ROM's key. setup must run from the Application first. startDownload then
 * wraps each task in a ForwardingDownloadListener that calls back with the key, and records the
 * task ID in taskIds. That map is the shared state: progress, pause and completion events are
 * posted only while a key is present, and pause, completion and error remove it. isDownloading,
 * pauseTask, pauseAll and setTargetPath all look up IDs there.
 */
package cn.galtator.cloudphone.helper

import android.app.Application
import android.util.ArrayMap
import cn.dreamtobe.filedownloader.OkHttp3Connection
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.mars.xlog.Log
import com.britenia.ability.foundation.message.eventbus.EventCenter
import com.britenia.ability.foundation.message.eventbus.EventMessage
import java.io.File
import okhttp3.OkHttpClient

object RomDownloadManager : ForwardingDownloadListener.Callback {
    var TAG = "RomDownloadManager"
    private const val MAX_CONNECTIONS = 5
    /**
     * Passed to setAutoRetryTimes for each task that startDownload creates.
     */
    private const val RETRY_TIMES = 1000

    /**
     * Maps each ROM key to its FileDownloader task ID. Entries are removed only by this object's
     * own callbacks.
     */
    private val taskIds = ArrayMap<String?, Int?>()
    /**
     * listener defaults to this object. If another Callback is passed, the bus events and the
     * removal of entries from taskIds below no longer happen for that task.
     */
    fun startDownload(
        apkKey: String,
        url: String,
        outFile: File,
        listener: ForwardingDownloadListener.Callback = this
    ) {
        val downloadTaskListener = ForwardingDownloadListener(listener, apkKey)

        // 启动下载任务
        val task = FileDownloader.getImpl().create(url)
            .setPath(outFile.absolutePath)
            .setListener(downloadTaskListener)
            .setAutoRetryTimes(RETRY_TIMES)
            .start()
        // start() returns the task ID, which replaces any ID already stored under the same key.
        taskIds.put(apkKey, task)
    }

    override fun onPaused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int, key: String) {
        Log.i(TAG, "paused -- $key")
        // Callbacks for keys that are no longer tracked, such as after an error, are ignored.
        if (!taskIds.containsKey(key)) return
        // The multiplication is done as Long so large byte counts cannot overflow Int. For
        // example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50. A zero
        // total reports 0.
        val progress = (if (totalBytes != 0) soFarBytes.toLong() * 100 / totalBytes else 0L).toInt()
        val event = EventMessage("DOWNLOAD_PAUSE_ACTION")
        event.putString("DOWNLOAD_ROM_ID", key)
        event.putInt("DOWNLOAD_PROGRESS_KEY", progress)
        EventCenter.instance().bus().post(event)
        // The key is removed after posting, so later progress callbacks are ignored until
        // startDownload or onConnected adds it again.
        taskIds.remove(key)
    }

    override fun onProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int, key: String) {
        if (!taskIds.containsKey(key)) return
        // 计算下载进度
        val progress: Int = (if (totalBytes > 0) soFarBytes * 100L / totalBytes else 0L).toInt()
        Log.i(
            TAG,
            "prgress $progress",
        )
        val event = EventMessage("DOWNLOAD_PROGRESS_ACTION")
        event.putString("DOWNLOAD_ROM_ID", key)
        event.putInt("DOWNLOAD_PROGRESS_KEY", progress)
        EventCenter.instance().bus().post(event)
    }

    override fun onConnected(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int, key: String?) {
        Log.i(TAG, "connected -- $key")
        // The key is added only when it is absent, and an existing ID is kept. If task is null, a
        // null ID is stored.
        if (!taskIds.containsKey(key)) {
            Log.i(
                TAG,
                "connected task id :${task?.id} apkKey :$key",
            )
            taskIds.put(key, task?.id)
        }
    }

    override fun onPending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int, key: String) {
        val event = EventMessage("DOWNLOAD_PENDING_ACTION")
        event.putString("DOWNLOAD_ROM_ID", key)
        EventCenter.instance().bus().post(event)
    }

    /**
     * The error event is posted even for untracked keys, and then the key is dropped.
     */
    override fun onError(task: BaseDownloadTask?, error: Throwable?, key: String) {
        Log.i(
            TAG,
            "error ${error?.message}",
        )
        error?.printStackTrace()
        val event = EventMessage("DOWNLOAD_ERROR_ACTION")
        event.putString("DOWNLOAD_ROM_ID", key)
        EventCenter.instance().bus().post(event)
        taskIds.remove(key)

    }

    override fun onWarn(task: BaseDownloadTask?, key: String) {
        Log.i(TAG, "warn  -- $key")
    }

    override fun onStarted(task: BaseDownloadTask?, key: String?) {
        Log.i(TAG, "started -- $key")
    }

    override fun onCompleted(task: BaseDownloadTask?, key: String) {
        Log.i(TAG, "completed -- $key")
        if (!taskIds.containsKey(key)) return
        val event = EventMessage("DOWNLOAD_COMPLETE_ACTION")
        event.putString("DOWNLOAD_ROM_ID", key)
        event.putInt("DOWNLOAD_PROGRESS_KEY", 100)
        EventCenter.instance().bus().post(event)
        taskIds.remove(key)
    }

    /**
     * For a tracked key, calls FileDownloader.clear with its ID and outFile's path and returns
     * true. An untracked key returns false and does nothing.
     */
    fun setTargetPath(apkKey: String, outFile: File): Boolean {
        if (taskIds.containsKey(apkKey)) {
            val taskId = taskIds[apkKey]
            FileDownloader.getImpl().clear(taskId!!, outFile.absolutePath)
            return true
        }
        return false
    }

    /**
     * Must run before any startDownload. It caps parallel network threads at MAX_CONNECTIONS and
     * opens connections through an OkHttp client.
     */
    fun setup(ctx: Application) {
        // 初始化 FileDownloader
        FileDownloader.setupOnApplicationOnCreate(ctx)
            .maxNetworkThreadCount(MAX_CONNECTIONS)
            .connectionCreator(OkHttp3Connection.Creator(OkHttpClient.Builder()))
    }


    fun isDownloading(key: String): Boolean {
        return taskIds.containsKey(key)
    }

    fun pauseAll(reason: Int) {
        for ((_, taskId) in taskIds) {
            // Every stored ID must be non-null, or the !! throws and stops the loop.
            FileDownloader.getImpl().pause(taskId!!)
        }
    }

    fun pauseTask(apkKey: String): Boolean {
        if (taskIds.containsKey(apkKey)) {
            val taskId = taskIds[apkKey]
            FileDownloader.getImpl().pause(taskId!!)
            return true
        }
        return false
    }
}
