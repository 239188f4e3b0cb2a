/*
 * Runs one playback transaction at a time and confirms every stop or start by polling status
 * rather than trusting the command. runOperation launches each transaction with a fresh owner
 * token and registers a listener bound to that token. The shared job, owner and pendingStatus
 * fields are cleared at the end only if that token still holds them. queryStatus sends one request
 * and suspends until onStatusUpdate completes it, and awaitStatus repeats this until a predicate
 * holds or the timeout fires.
 */
package cn.galtator.cloudphone.activity.ball

import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Live video injection state machine.
 *
 * Every transaction keeps its own identity across status waits, and stop/play each await
 * explicit confirmation through status polling.
 */
class VideoInjectionController(
    private val scope: CoroutineScope,
    private val ownsPlayback: () -> Boolean,
    private val listen: ((Status) -> Unit) -> Unit,
    private val requestStatus: () -> Unit,
    private val startVideo: (Video) -> Unit,
    private val stopVideo: () -> Unit,
    private val onTimeout: () -> Unit
) {
    /**
     * STATUS_TIMEOUT_MS bounds single queries and stop confirmation, PLAY_TIMEOUT_MS bounds
     * waiting for a new video to go live, and POLL_INTERVAL_MS spaces the repeated queries.
     */
    companion object {
        internal const val STATUS_TIMEOUT_MS = 8_000L
        internal const val PLAY_TIMEOUT_MS = 45_000L
        internal const val POLL_INTERVAL_MS = 500L

        /** Extracts the decoded file name from a path or URL, ignoring the query and directories. */
        fun extractName(path: String?): String? =
            path
                ?.substringBefore('?')
                ?.substringAfterLast('/')
                ?.takeIf { it.isNotBlank() }
                ?.let { encoded ->
                    runCatching {
                        // Plus signs are escaped first so they survive decoding instead of
                        // becoming spaces, and a malformed escape falls back to the raw segment;
                        // for example "a+b%20c.mp4" becomes "a+b c.mp4".
                        URLDecoder.decode(encoded.replace("+", "%2B"), "UTF-8")
                    }.getOrDefault(encoded)
                }

        fun matchesName(path: String?, selected: String?, selectedUrl: String?): Boolean {
            val name = extractName(path) ?: return false
            // A path matches either the selected display name or the name taken from the selected
            // URL, and a path with no usable name never matches.
            return name == selected || name == extractName(selectedUrl)
        }
    }

    data class Video(val url: String, val name: String?, val loop: Boolean)

    data class State(
        val status: Status? = null,
        val busy: Boolean = false,
    )

    data class Status(val live: Boolean, val path: String?)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private var job: Job? = null
    private var owner: Any? = null
    private var pendingStatus: CompletableDeferred<Status>? = null
    /**
     * Stays true when a stop or start times out before being confirmed, because the reset line is
     * skipped; play then stops first even if status is not live.
     */
    private var transitioning = false

    /** Stops playback and waits until the status is no longer live. */
    fun stop() = runOperation {
        stopAndConfirm()
    }

    private suspend fun stopAndConfirm() {
        if (!ownsPlayback()) return
        transitioning = true
        stopVideo()
        awaitStatus(STATUS_TIMEOUT_MS) { !it.live }
        transitioning = false
    }

    private suspend fun awaitStatus(timeoutMs: Long, predicate: (Status) -> Boolean) {
        withTimeout(timeoutMs) {
            while (true) {
                val status = queryStatus()
                // Returning ends the wait; if time runs out, withTimeout throws
                // TimeoutCancellationException, which runOperation catches.
                if (predicate(status)) return@withTimeout
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    /** Guarantees old projection is stopped before the selected video is confirmed by status. */
    fun play(video: Video) = runOperation {
        val current = withTimeout(STATUS_TIMEOUT_MS) { queryStatus() }
        if (current.live || transitioning) {
            stopAndConfirm()
        }
        if (!ownsPlayback()) return@runOperation
        transitioning = true
        startVideo(video)
        awaitStatus(PLAY_TIMEOUT_MS) { status ->
            status.live && matchesName(status.path, video.name, video.url)
        }
        transitioning = false
    }

    private suspend fun queryStatus(): Status {
        // Throwing cancellation ends the transaction without reporting a timeout, while
        // runOperation's finally still releases the shared fields.
        if (!ownsPlayback()) throw CancellationException("Playback changed")
        val pending = CompletableDeferred<Status>()
        // Only the newest request is completable, and the finally block clears the field only if
        // no later request has replaced it.
        pendingStatus = pending
        try {
            requestStatus()
            return pending.await().also { status ->
                _state.value = _state.value.copy(status = status)
            }
        } finally {
            if (pendingStatus === pending) pendingStatus = null
        }
    }

    /** A callback from an older transaction never completes the current request. */
    private fun onStatusUpdate(callbackOwner: Any?, status: Status) {
        // The token check drops replies that belong to an earlier transaction's listener.
        if (owner === callbackOwner && ownsPlayback()) {
            pendingStatus?.complete(status)
        }
    }

    /** Refreshes the displayed status. */
    fun refresh() = runOperation(reportTimeout = false) {
        withTimeout(STATUS_TIMEOUT_MS) { queryStatus() }
    }

    fun reset() {
        val existing = job
        // The fields are cleared before cancelling, so the cancelled job's finally sees a
        // different owner and leaves the fresh state alone.
        job = null
        owner = null
        pendingStatus = null
        existing?.cancel()
        transitioning = false
        _state.value = State()
    }

    private fun runOperation(
        reportTimeout: Boolean = true,
        action: suspend () -> Unit,
    ) {
        // Calls made while a transaction runs, or without playback ownership, are dropped
        // silently.
        if (job != null || !ownsPlayback()) return
        val transactionOwner = Any()
        val fragment = WeakReference(this)
        lateinit var operation: Job
        // A lazy start lets job and owner be assigned before the body can run; otherwise a body
        // finishing at once would find no matching owner and leave job set forever.
        operation = scope.launch(start = CoroutineStart.LAZY) {
            try {
                listen { status -> fragment.get()?.onStatusUpdate(transactionOwner, status) }
                action()
            } catch (_: TimeoutCancellationException) {
                // refresh passes reportTimeout = false, so its timeouts are not reported.
                if (reportTimeout && ownsPlayback()) onTimeout()
            } finally {
                if (owner === transactionOwner) {
                    pendingStatus = null
                    owner = null
                    job = null
                    _state.value = _state.value.copy(busy = false)
                }
            }
        }
        job = operation
        owner = transactionOwner
        _state.value = _state.value.copy(busy = true)
        operation.start()
    }

}
