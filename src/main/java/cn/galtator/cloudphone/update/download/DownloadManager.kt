/*
 * Tracks file downloads by URL on top of FileDownloader and passes its callbacks on to listeners
 * registered per URL. startTasks adds DownloadTask objects to the shared tasks set and starts one
 * FileDownloader task for each, with this object as the callback target. Each callback looks up
 * the tracked task by URL, writes byte counts and a status constant into it, and hands that task
 * to the URL's listeners. Completion and error then drop those listeners.
 */
package cn.galtator.cloudphone.update.download

import androidx.annotation.IntDef
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.util.concurrent.ConcurrentSkipListSet

/**
 * 文件下载管理器
 * 内部基于[FileDownloader]实现
 */
object DownloadManager : FileDownloadListener() {
    /**
     * 下载任务
     */
    class DownloadTask(
        val url: String,
        val outputFile: String,
        // 当前状态 默认为等待中
        @DownloadTask.Companion.DownloadStatus var status: Int = STATUS_PENDING
    ) {
        // 已经下载的字节数
        var soFarBytes: Long = 0
        // 总字节数
        var totalBytes: Long = 0
        // 下载任务id，FileDownloader分配
        var downloadId: Int = 0

        companion object {
            /**
             * SOURCE retention keeps the annotation out of compiled classes; it only guides lint
             * checks on status values.
             */
            @Retention(AnnotationRetention.SOURCE)
            @IntDef(STATUS_PENDING, STATUS_PROGRESS, STATUS_PAUSED, STATUS_COMPLETED, STATUS_ERROR)
            annotation class DownloadStatus
            // 等待中
            const val STATUS_PENDING = 1
            // 下载中
            const val STATUS_PROGRESS = 2
            // 下载暂停
            const val STATUS_PAUSED = 3
            // 下载完成
            const val STATUS_COMPLETED = 4
            // 下载错误
            const val STATUS_ERROR = 5
        }

        /**
         * Equality uses only url, as do hashCode and the set's comparator. Two tasks for the same
         * URL but different output files count as the same task.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as DownloadTask
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }
    }

    /**
     * 下载状态改变监听器
     */
    interface DownloadListener {
        /**
         * 通知任务状态更新
         */
        fun onTaskUpdated(task: DownloadTask)
    }

    // 下载任务列表，按URL排序去重
    val tasks = ConcurrentSkipListSet<DownloadTask>(compareBy { it.url })
    // 按URL保存的下载监听器
    private val listeners = mutableMapOf<String, MutableList<DownloadListener>>()

    /**
     * Byte counts arrive as Int and are widened to Long. Every listener receives the same tracked
     * DownloadTask instance, so they all see one shared, mutable object.
     */
    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        listeners[task.url]?.forEach { download_listener ->
            tasks.firstOrNull { it.url == task.url }!!.also {
                it.soFarBytes = soFarBytes.toLong()
                it.totalBytes = totalBytes.toLong()
                it.status = DownloadTask.STATUS_PAUSED
                download_listener.onTaskUpdated(it)
            }
        }
    }

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        listeners[task.url]?.forEach { download_listener ->
            tasks.firstOrNull { it.url == task.url }!!.also {
                it.soFarBytes = soFarBytes.toLong()
                it.totalBytes = totalBytes.toLong()
                it.status = DownloadTask.STATUS_PENDING
                download_listener.onTaskUpdated(it)
            }
        }
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        listeners[task.url]?.forEach { download_listener ->
            tasks.firstOrNull { it.url == task.url }!!.also {
                it.soFarBytes = soFarBytes.toLong()
                it.totalBytes = totalBytes.toLong()
                it.status = DownloadTask.STATUS_PROGRESS
                download_listener.onTaskUpdated(it)
            }
        }
    }

    /**
     * Only the status is written here, so soFarBytes and totalBytes keep whatever the last
     * progress callback stored.
     */
    override fun completed(task: BaseDownloadTask) {
        listeners[task.url]?.forEach { download_listener ->
            tasks.firstOrNull { it.url == task.url }!!.also {
                it.status = DownloadTask.STATUS_COMPLETED
                download_listener.onTaskUpdated(it)
            }
        }
        // Listeners are removed only after they have been notified. A later restart of the same
        // URL reports to nobody until addListener is called again.
        listeners.remove(task.url)
    }

    override fun error(task: BaseDownloadTask, throwable: Throwable?) {
        listeners[task.url]?.forEach { download_listener ->
            tasks.firstOrNull { it.url == task.url }!!.also {
                it.status = DownloadTask.STATUS_ERROR
                download_listener.onTaskUpdated(it)
            }
        }
        listeners.remove(task.url)
    }

    /**
     * Warnings from FileDownloader change no task state and notify no listener.
     */
    override fun warn(baseDownloadTask: BaseDownloadTask?) {
    }

    fun addListener(task: DownloadTask, listener: DownloadListener) {
        // The list is stored back into the map only when the listener is new. Adding an equal
        // listener twice still gives one callback per event.
        val listener_list = listeners[task.url] ?: mutableListOf()
        if (listener !in listener_list) {
            listener_list += listener
            listeners[task.url] = listener_list
        }
    }

    /**
     * 根据[url]查找对应的任务，并添加对其的监听器
     */
    fun addListener(url: String, listener: DownloadListener) {
        // Only URLs already in the tasks set can be found. For an unknown URL this returns without
        // registering anything.
        val task = tasks.firstOrNull { it.url == url } ?: return
        addListener(task, listener)
    }

    /**
     * 暂停一个下载任务
     */
    fun pauseTask(task: DownloadTask) {
        // downloadId is the value assigned in startTasks. Until a task is started, it still holds
        // its default of 0.
        FileDownloader.getImpl().pause(task.downloadId)
    }

    /**
     * 根据URL暂停对应的下载任务
     */
    fun pause(url: String) {
        val task = tasks.firstOrNull { url == it.url } ?: return
        pauseTask(task)
    }

    /**
     * 添加一个下载任务，效果等同[startTask]
     */
    fun enqueue(task: DownloadTask) = startTask(task)

    /**
     * 根据URL添加对应的下载任务
     */
    fun enqueue(url: String) {
        val task = tasks.firstOrNull { url == it.url } ?: return
        enqueue(task)
    }

    /**
     * 开始一个下载任务
     */
    fun startTask(task: DownloadTask) = startTasks(listOf(task))

    /**
     * 添加并开始多个下载任务
     */
    fun startTasks(tasks: List<DownloadTask>) {
        // Tasks are added to the set before downloads start so that callbacks, which look tasks up
        // by URL, can find them.
        this.tasks.addAll(tasks)
        tasks.forEach {
            // The chain returns the id FileDownloader gives the new download. Storing it here is
            // what lets pauseTask address the download later.
            it.downloadId = FileDownloader.getImpl().create(it.url)
                .setPath(it.outputFile)
                .setListener(this)
                .start()
        }
    }
}
