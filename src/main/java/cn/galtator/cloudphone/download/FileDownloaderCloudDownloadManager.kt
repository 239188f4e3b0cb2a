/*
 * Downloads files through the FileDownloader engine, copies each finished file into a staging area
 * through StagedFiles, and publishes every download's state as a sorted list on a StateFlow. Each
 * download is tracked under the engine's integer id twice: a persisted DownloadRecord and a
 * DownloadInfo built from it for observers, and each change rewrites both before publishState
 * emits. Engine callbacks go through the listener into updateTask, while completion goes through
 * publishCompleted on an IO coroutine that stages the file, commits the record as COMPLETED and
 * deletes the source. Removal marks the id in cancelledIds under the records lock, so late
 * callbacks and in-flight staging drop their results.
 */
package cn.galtator.cloudphone.download

import android.content.Context
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FileDownloaderCloudDownloadManager(
    private val context: Context,
    private val persistence: DownloadPersistence
) : CloudDownloadManager {
    private val tasks = ConcurrentHashMap<Int, DownloadInfo>()
    private val records = ConcurrentHashMap<Int, DownloadRecord>()
    /**
     * Ids removed by removeTask; nothing takes them out again, so updateTask and publishCompleted
     * ignore any later event for such an id.
     */
    private val cancelledIds = ConcurrentHashMap.newKeySet<Int>()
    /**
     * Ids whose staging coroutine is running; a second publishCompleted for the same id returns at
     * once until the first one's finally block clears it.
     */
    private val publishedIds = ConcurrentHashMap.newKeySet<Int>()
    /**
     * SupervisorJob keeps one failed staging coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val state = MutableStateFlow<List<DownloadInfo>>(emptyList())

    init {
        FileDownloader.setup(context)

        val saved = persistence.loadAll()
        for (item in saved) {
            val normalized = item.copy(fileName = FileNames.sanitize(item.fileName))
            records[normalized.id] = normalized
            // A saved ordinal outside DownloadStatus yields NONE instead of throwing.
            val fallback = DownloadStatus.entries.getOrElse(normalized.status) { DownloadStatus.NONE }
            // Completed records trust the saved status; others ask the engine, and an engine
            // answer of NONE falls back to the saved status on the next line.
            val engineStatus = if (fallback != DownloadStatus.COMPLETED) {
                mapStatus(FileDownloader.getImpl().getStatus(normalized.id, normalized.path))
            } else {
                fallback
            }
            val status = engineStatus.takeIf { it != DownloadStatus.NONE } ?: fallback
            val soFar = if (status == DownloadStatus.COMPLETED) {
                normalized.bytes
            } else {
                FileDownloader.getImpl().getSoFar(normalized.id).toLong()
            }
            tasks[normalized.id] = normalized.toDownloadInfo(status, soFar, normalized.bytes)
        }
        publishState()

        // A COMPLETED record whose staging directory is absent or gone is shown as DOWNLOADING at
        // zero and staged again from its source path.
        records.values
            .filter { tasks[it.id]?.status == DownloadStatus.COMPLETED }
            .forEach { record ->
                val stagingDir = record.stagingDir
                if (stagingDir == null || !StagedFiles.exists(context, stagingDir)) {
                    tasks[record.id] = record.toDownloadInfo(
                        status = DownloadStatus.DOWNLOADING,
                        soFar = 0L,
                        total = record.bytes
                    )
                    publishCompleted(record.id)
                }
            }
        publishState()
    }

    private val listener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            updateTask(task, DownloadStatus.PENDING, soFarBytes.toLong(), totalBytes.toLong())
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            updateTask(task, DownloadStatus.DOWNLOADING, soFarBytes.toLong(), totalBytes.toLong())
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            updateTask(task, DownloadStatus.PAUSED, soFarBytes.toLong(), totalBytes.toLong())
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            updateTask(task, DownloadStatus.FAILED, task.soFarBytes.toLong(), task.totalBytes.toLong(), e)
        }

        override fun warn(task: BaseDownloadTask) {
            // The engine's warn callback is reported as a failure carrying a fixed IOException.
            updateTask(task, DownloadStatus.FAILED, task.soFarBytes.toLong(), task.totalBytes.toLong(), java.io.IOException("Download is already active"))
        }

        override fun completed(task: BaseDownloadTask) {
            // Completion is shown as DOWNLOADING until publishCompleted has staged the file and
            // switches it to COMPLETED.
            updateTask(task, DownloadStatus.DOWNLOADING, task.soFarBytes.toLong(), task.totalBytes.toLong())
            publishCompleted(task.id)
        }
    }

    override fun observeDownloads(): Flow<List<DownloadInfo>> = state.asStateFlow()

    override fun observeDownload(id: String): Flow<DownloadInfo?> {
        // Emits null while no download has the given id, including after it is removed.
        return state.map { downloads ->
            downloads.firstOrNull { it.id == id }
        }
    }

    override fun enqueue(url: String, fileName: String, tag: String?): String {
        val safeName = FileNames.sanitize(fileName)
        // Each download gets its own random subdirectory under CacheRoot, on external app storage
        // when available and internal storage otherwise.
        val directory = File(context.getExternalFilesDir(CacheRoot) ?: File(context.filesDir, CacheRoot), UUID.randomUUID().toString())
        // error throws IllegalStateException here, before any record or engine task exists.
        if (!directory.mkdirs()) {
            error("Cannot create download staging directory")
        }
        val path = File(directory, safeName).absolutePath
        val task = createTask(url, path, safeName, tag)
        // Size starts at 0 and is filled in by updateTask once the engine reports a positive
        // total.
        val record = DownloadRecord(task.id, url, path, safeName, tag, 0L, DownloadStatus.PENDING.ordinal)
        records[task.id] = record
        tasks[task.id] = record.toDownloadInfo(DownloadStatus.PENDING, 0L, 0L)
        persistence.save(record)
        publishState()
        // The record is stored and published before start so that listener callbacks find it in
        // records.
        task.start()
        return task.id.toString()
    }

    override fun pause(id: String) {
        // Non-numeric ids are ignored; the engine's paused callback then records PAUSED through
        // updateTask.
        id.toIntOrNull()?.let(FileDownloader.getImpl()::pause)
    }

    override fun resume(id: String) {
        val taskId = id.toIntOrNull() ?: return
        val record = records[taskId] ?: return
        // Completed downloads are not restarted; others get a new engine task built from the
        // stored url, path, name and tag.
        if (record.status == DownloadStatus.COMPLETED.ordinal) return
        createTask(record.url, record.path, record.fileName, record.tag).start()
    }

    /**
     * delete removes both the source file and the staged copy, remove keeps both on disk, and
     * cancel removes only the source file; all three drop the record.
     */
    override fun delete(id: String) {
        removeTask(id = id, deleteStaging = true, deleteFile = true)
    }

    override fun remove(id: String) {
        removeTask(id = id, deleteStaging = false, deleteFile = false)
    }

    override fun cancel(id: String) {
        removeTask(id = id, deleteStaging = false, deleteFile = true)
    }

    private fun createTask(url: String, path: String, fileName: String, tag: String?): BaseDownloadTask {
        // A null tag is stored as an empty string under tag key 0.
        return FileDownloader.getImpl()
            .create(url)
            .setPath(path)
            .setListener(listener)
            .setFilename(fileName)
            .setTag(0, tag.orEmpty())
    }

    private fun publishState() {
        // Sorting by location orders staged downloads by staging path and the rest by source path.
        state.value = tasks.values.sortedBy { it.location }
    }

    private fun DownloadRecord.toDownloadInfo(
        status: DownloadStatus,
        soFar: Long,
        total: Long,
        error: Throwable? = null
    ): DownloadInfo {
        // Example: 512 of 2048 bytes gives 51200 / 2048 = 25; a total of zero or less gives 0, and
        // COMPLETED always gives 100.
        val percent = if (status == DownloadStatus.COMPLETED) {
            100
        } else if (total <= 0L) {
            0
        } else {
            ((soFar * 100) / total).toInt().coerceIn(0, 100)
        }
        return DownloadInfo(
            id = id.toString(),
            url = url,
            tag = tag,
            location = stagingDir ?: path,
            name = fileName,
            status = status,
            percent = percent,
            soFarBytes = soFar,
            totalBytes = total,
            error = error
        )
    }

    // Maps FileDownloader's status codes to the download states exposed by this manager.
    private fun mapStatus(status: Byte): DownloadStatus {
        // Any code not listed gives NONE, which init replaces with the saved status.
        return when (status.toInt()) {
            1 -> DownloadStatus.PENDING
            6, 2, 3 -> DownloadStatus.DOWNLOADING
            -3 -> DownloadStatus.COMPLETED
            -2 -> DownloadStatus.PAUSED
            -1 -> DownloadStatus.FAILED
            else -> DownloadStatus.NONE
        }
    }

    private fun updateTask(
        task: BaseDownloadTask,
        status: DownloadStatus,
        soFar: Long,
        total: Long,
        throwable: Throwable? = null
    ) {
        // Callbacks for removed downloads are dropped so they cannot recreate the entry.
        if (task.id in cancelledIds) {
            return
        }
        val previous = records[task.id] ?: return
        // A non-positive total keeps the last known size; storage is written only when size or
        // status changes, so plain progress ticks just republish.
        val next = previous.copy(bytes = total.takeIf { it > 0L } ?: previous.bytes, status = status.ordinal)
        records[task.id] = next
        tasks[task.id] = next.toDownloadInfo(status, soFar, next.bytes, throwable)
        if (previous != next) {
            persistence.save(next)
        }
        publishState()
    }

    private fun publishCompleted(id: Int) {
        if (!publishedIds.add(id)) {
            return
        }
        scope.launch {
            var staged: StagedFiles.StagedFile? = null
            var committed = false
            try {
                val source = records[id] ?: return@launch
                val file = File(source.path)
                // The staged copy is remembered so the catch block can delete it if the commit
                // never happens.
                val staging = StagedFiles.stage(context, file, source.fileName)
                staged = staging
                val bytes = file.length()
                val next = source.copy(
                    fileName = staging.fileName,
                    bytes = bytes,
                    status = DownloadStatus.COMPLETED.ordinal,
                    stagingDir = staging.stagingPath
                )
                // Taking the same lock as removeTask means a removal either lands before this
                // check, so the staged copy is discarded, or after the commit.
                val accepted = synchronized(records) {
                    if (id in cancelledIds || records[id] == null) {
                        StagedFiles.delete(context, staging.stagingPath)
                        // Returning from inside synchronized still runs the finally block below.
                        return@launch
                    }
                    persistence.save(next, true)
                    records[id] = next
                    tasks[id] = next.toDownloadInfo(
                        status = DownloadStatus.COMPLETED,
                        soFar = bytes,
                        total = bytes
                    )
                    true
                }
                committed = accepted
                // The source is deleted only after commit; its random subdirectory is then deleted
                // when its parent is CacheRoot, which File.delete does only for an empty
                // directory.
                file.delete()
                val sourceDir = file.parentFile
                if (sourceDir != null && sourceDir.parentFile?.name == CacheRoot) {
                    sourceDir.delete()
                }
                publishState()
            } catch (error: Exception) {
                // An uncommitted staged copy is removed; a committed one is kept even though the
                // record is then marked FAILED.
                staged?.let { file ->
                    if (!committed) {
                        runCatching { StagedFiles.delete(context, file.stagingPath) }
                    }
                }
                // A removed download is not revived as FAILED.
                if (id !in cancelledIds) {
                    records[id]?.let { failed ->
                        val next = failed.copy(status = DownloadStatus.FAILED.ordinal)
                        records[id] = next
                        persistence.save(next)
                        tasks[id] = next.toDownloadInfo(
                            status = DownloadStatus.FAILED,
                            soFar = 0L,
                            total = failed.bytes,
                            error = error
                        )
                        publishState()
                    }
                }
            } finally {
                // Clearing the id lets a later completion or restart stage the file again.
                publishedIds.remove(id)
            }
        }
    }

    private fun removeTask(id: String, deleteStaging: Boolean, deleteFile: Boolean) {
        val taskId = id.toIntOrNull() ?: return
        // Marking the id and removing the record under one lock pairs with the check in
        // publishCompleted.
        val removed = synchronized(records) {
            cancelledIds.add(taskId)
            records.remove(taskId)
        }
        // The engine task is paused even when no record existed for the id.
        FileDownloader.getImpl().pause(taskId)
        removed?.let { record ->
            if (deleteFile) {
                /**
                 * clear drops the engine's own data for this id and path before the file itself is
                 * deleted.
                 */
                FileDownloader.getImpl().clear(taskId, record.path)
                File(record.path).delete()
            }
            if (deleteStaging) {
                record.stagingDir?.let { stagingPath ->
                    runCatching { StagedFiles.delete(context, stagingPath) }
                }
            }
        }
        // The entry and stored record are dropped whether or not a record was found.
        tasks.remove(taskId)
        persistence.remove(taskId)
        publishState()
    }

    companion object {
        /**
         * Folder name for source downloads; publishCompleted also uses it to recognise a
         * per-download subdirectory it may delete.
         */
        private const val CacheRoot = "cloud_downloads"
    }
}
