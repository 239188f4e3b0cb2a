package cn.galtator.cloudphone.download

import android.content.Context
import android.os.Environment
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * DownloadManager and DownloadRepository over FileDownloader; tasks are kept in
 * DownloadTaskPersistence so the list survives a restart.
 */
internal class DownloadManagerImpl(
    private val context: Context,
    private val persistence: DownloadTaskPersistence,
) : DownloadManager {
    private val records = ConcurrentHashMap<Int, PersistentTaskInfo>()
    private val tasks = ConcurrentHashMap<Int, DownloadTask>()
    private val state = MutableStateFlow<List<DownloadTask>>(emptyList())

    private val listener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
            update(task.id, DownloadStatus.PENDING, soFarBytes.toLong(), totalBytes.toLong())

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
            update(task.id, DownloadStatus.DOWNLOADING, soFarBytes.toLong(), totalBytes.toLong())

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
            update(task.id, DownloadStatus.PAUSED, soFarBytes.toLong(), totalBytes.toLong())

        override fun completed(task: BaseDownloadTask) {
            val size = File(task.targetFilePath).length()
            update(task.id, DownloadStatus.COMPLETED, size, size)
        }

        override fun error(task: BaseDownloadTask, e: Throwable) =
            update(task.id, DownloadStatus.FAILED, task.soFarBytes.toLong(), task.totalBytes.toLong())

        override fun warn(task: BaseDownloadTask) {}
    }

    init {
        FileDownloader.setup(context)
        for (record in persistence.loadTasks()) {
            records[record.id] = record
            val saved = DownloadStatus.entries.getOrElse(record.status) { DownloadStatus.NONE }
            // A download that was running when the app stopped comes back paused.
            val status = if (saved == DownloadStatus.COMPLETED || saved == DownloadStatus.FAILED) saved else DownloadStatus.PAUSED
            val soFar = if (status == DownloadStatus.COMPLETED) record.totalBytes else File(record.path).length()
            tasks[record.id] = record.toTask(status, soFar, record.totalBytes)
        }
        publish()
    }

    override fun enqueue(url: String, name: String, path: String?): String {
        val folder = path?.let { File(it) }
            ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        folder.mkdirs()
        val fileName = CloudDownloadFileNames.toSafeFileName(name.ifEmpty { url.substringAfterLast('/') })
        val target = File(folder, fileName).absolutePath
        val task = createTask(url, target)
        val record = PersistentTaskInfo(task.id, url, target, fileName, null, 0L, DownloadStatus.PENDING.ordinal)
        // The record must exist before start(), since callbacks for unknown ids are dropped.
        records[task.id] = record
        tasks[task.id] = record.toTask(DownloadStatus.PENDING, 0L, 0L)
        persistence.save(record)
        publish()
        task.start()
        return task.id.toString()
    }

    /** The list side of the manager (download list sheet): the same tasks, addressed by id. */
    val repository: DownloadRepository = object : DownloadRepository {
        override fun enqueue(url: String, folder: String, fileName: String?): String =
            this@DownloadManagerImpl.enqueue(url, fileName.orEmpty(), folder.ifEmpty { null })

        override fun getTasks(): Flow<List<DownloadTask>> = state.asStateFlow()

        override fun observe(id: String): Flow<DownloadTask> =
            state.map { list -> list.firstOrNull { it.id == id } }.filterNotNull()

        override fun pause(id: String) {
            id.toIntOrNull()?.let { FileDownloader.getImpl().pause(it) }
        }

        override fun resume(id: String) {
            val record = id.toIntOrNull()?.let { records[it] } ?: return
            if (record.status == DownloadStatus.COMPLETED.ordinal) return
            createTask(record.url, record.path).start()
        }

        override fun retry(id: String) = resume(id)

        override fun remove(id: String) = drop(id, deleteFile = false)

        override fun cancel(id: String) = drop(id, deleteFile = true)
    }

    private fun createTask(url: String, path: String): BaseDownloadTask =
        FileDownloader.getImpl().create(url).setPath(path).setListener(listener)

    private fun drop(id: String, deleteFile: Boolean) {
        val taskId = id.toIntOrNull() ?: return
        FileDownloader.getImpl().pause(taskId)
        val record = records.remove(taskId)
        if (record != null && deleteFile) {
            FileDownloader.getImpl().clear(taskId, record.path)
            File(record.path).delete()
        }
        tasks.remove(taskId)
        persistence.remove(taskId)
        publish()
    }

    private fun update(id: Int, status: DownloadStatus, soFar: Long, total: Long) {
        val previous = records[id] ?: return
        val next = previous.copy(totalBytes = total.takeIf { it > 0L } ?: previous.totalBytes, status = status.ordinal)
        records[id] = next
        tasks[id] = next.toTask(status, soFar, next.totalBytes)
        if (next != previous) {
            persistence.save(next, status == DownloadStatus.COMPLETED)
        }
        publish()
    }

    private fun publish() {
        state.value = tasks.values.sortedBy { it.id.toInt() }
    }

    private fun PersistentTaskInfo.toTask(status: DownloadStatus, soFar: Long, total: Long): DownloadTask {
        val progress = when {
            status == DownloadStatus.COMPLETED -> 100
            total <= 0L -> 0
            else -> ((soFar * 100) / total).toInt().coerceIn(0, 100)
        }
        return DownloadTask(id.toString(), url, fileName, path, iconUrl, status, progress, soFar, total)
    }
}
