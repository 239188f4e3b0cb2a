/*
 * Buffers logged events and passes them to LogUploader in batches. log appends an event, then
 * either flushes at once when the buffer is full or makes sure a delayed flush is pending; flush
 * cancels that timer, snapshots and clears the buffer under its lock, and starts the upload on the
 * shared scope.
 */
package telrara.b

import telrara.c.EventData
import telrara.c.LogRequest
import android.content.Context
import com.lanlatia.telrara.TelraRaConfig
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A default implementation of [LogManager].
 *
 * Events are cached and handed to the uploader in batches, either once
 * [DATA_UPLOAD_SIZE] events are cached or [DATA_UPLOAD_FREQUENCY] milliseconds
 * after logging started.
 */
internal class DefaultLogManager(
    config: TelraRaConfig,
    private val scope: CoroutineScope,
    context: Context
) : LogManager {

    /**
     * Shared by log, the timer coroutine and flush; flush locks on it so that taking the snapshot
     * and clearing the list happen as one step.
     */
    private val cachedData = Collections.synchronizedList(ArrayList<EventData>())
    private val uploader = LogUploader(config.uploadConfig)
    private val commonDataProvider = CommonDataProvider(config, context)
    /**
     * Pending delayed flush; null means none is scheduled, so the next log call starts one.
     */
    private var job: Job? = null

    override var extraInfo: Map<String, Any?>
        get() = commonDataProvider.extraInfo
        set(value) {
            commonDataProvider.updateExtraInfo(value)
        }

    override fun log(
        eventName: String,
        severity: LogSeverity,
        extraInfo: Map<String, Any?>
    ) {
        cachedData.add(
            EventData(
                severity,
                eventName,
                Date(),
                extraInfo
            )
        )
        // With DATA_UPLOAD_SIZE at 5, the fifth cached event sends all five events in one request.
        if (cachedData.size >= DATA_UPLOAD_SIZE) {
            flush()
        }

        // This also runs right after a size-triggered flush, because flush sets job to null, so a
        // new 2000 ms timer starts even though the cache is empty.
        if (job == null) {
            job = scope.launch {
                try {
                    delay(DATA_UPLOAD_FREQUENCY)
                    flush()
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }
    }

    private fun flush() {
        job?.cancel()
        job = null

        if (cachedData.isNotEmpty()) {
            val commonData = commonDataProvider.buildCommonData()
            val requestCopy = synchronized(cachedData) {
                val logRequest = LogRequest(commonData, cachedData)
                // Snapshot the cached events, since the cache is cleared before the upload runs
                val snapshot = logRequest.copy(
                    commonData = logRequest.commonData.copy(),
                    data = logRequest.data.map { it.copy() }
                )
                cachedData.clear()
                snapshot
            }
            scope.launch {
                uploader.upload(requestCopy)
            }
        }
    }

    companion object {
        private const val DATA_UPLOAD_FREQUENCY: Long = 2000
        private const val DATA_UPLOAD_SIZE = 5
    }
}
