/*
 * Keeps a large batch-search text in a file under a random key so it can be brought back later by
 * that key. edited tracks the latest text as a pending snapshot and starts a background write.
 * save promotes the pending snapshot to written and returns its key. restore answers from memory
 * or reads the file. Replaced snapshots have their write cancelled and their entry deleted, and
 * writes run one at a time under the mutex.
 */
package cn.galtator.cloudphone.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import cn.galtator.cloudphone.home.BatchQueryFile
import java.io.File
import java.io.IOException
import java.util.UUID

internal class BatchQueryDraft(application: Application) : AndroidViewModel(application) {
    private val mutex = Mutex()
    /**
     * Latest edited snapshot; null when the current text was not judged too large.
     */
    private var pending: Snapshot? = null
    /**
     * Snapshot whose key was last handed out by save or restore; may be the same object as
     * pending.
     */
    private var written: Snapshot? = null

    private val draftFile get() = File(getApplication<Application>().noBackupFilesDir, "home-batch-query")

    fun clear() {
        save("")
    }

    fun edited(text: CharSequence) {
        // Unchanged text keeps the current snapshot and its write running.
        if (pending?.text.contentEquals(text)) return
        // A pending snapshot that was never handed out by save is now unreachable, so it is
        // removed.
        pending?.also { if (it !== written) removeAfterWrite(it) }
        pending = null
        // Only text that BatchQueryFile reports as too large is stored; otherwise pending stays
        // null and save returns null.
        if (!BatchQueryFile.isTooLarge(text)) return

        val value = text.toString()
        val key = UUID.randomUUID().toString()
        pending = Snapshot(
            key,
            value,
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    mutex.withLock { BatchQueryFile.write(draftFile, key, value) }
                } catch (error: IOException) {
                    Log.w("BatchQueryDraft", "Unable to persist batch search", error)
                }
            },
        )
    }

    fun save(text: CharSequence): String? {
        edited(text)
        // The previously returned key is released unless it still names the current snapshot.
        written?.takeIf { it !== pending }?.let(::removeAfterWrite)
        written = pending
        return written?.key
    }

    // Cancels the snapshot's write, waits for it to finish, then deletes the stored entry.
    private fun removeAfterWrite(snapshot: Snapshot) {
        val job = snapshot.job
        job?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            job?.join()
            BatchQueryFile.delete(draftFile, snapshot.key)
        }
    }

    /**
     * A key matching the pending snapshot is answered from memory without reading the file.
     */
    suspend fun restore(key: String): String? = pending?.takeIf { it.key == key }?.text ?: withContext(Dispatchers.IO) {
        try {
            BatchQueryFile.read(draftFile, key)
        } catch (error: IOException) {
            Log.w("BatchQueryDraft", "Unable to restore batch search", error)
            null
        }
    }?.also {
        pending = Snapshot(key, it, null)
        written = pending
    }

    private class Snapshot(val key: String, val text: String, val job: Job?)
}
