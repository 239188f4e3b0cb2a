/*
 * Lazily builds one shared download manager in the background and passes enqueue requests to it,
 * reporting each outcome through a callback on the main thread. initialize stores the application
 * context and starts construction; it must run before enqueue or awaitManager, because manager()
 * reads the lateinit context whenever nothing is cached. manager() is synchronized, so concurrent
 * callers share one Deferred.
 */
package cn.galtator.cloudphone.download

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal object DownloadManagerProvider {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope and every
     * later request.
     */
    private val scope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Default
        )

    private lateinit var applicationContext: Context
    private var manager: Deferred<DownloadManager>? = null

    @Synchronized
    fun initialize(context: Context) {
        applicationContext = context.applicationContext
        manager()
    }

    suspend fun awaitManager(): DownloadManager = manager().await()

    fun enqueue(
        url: String,
        fileName: String,
        directory: String?,
        callback: (Boolean) -> Unit,
    ) {
        scope.launch(Dispatchers.Main.immediate) {
            val success =
                try {
                    awaitManager().enqueue(
                        url = url,
                        name = fileName,
                        path = directory
                    )
                    true
                } catch (cancellationException: CancellationException) {
                    // Rethrown so that cancellation propagates instead of being reported as a
                    // failed download; in that case the callback is never called.
                    throw cancellationException
                } catch (throwable: Exception) {
                    Log.w(
                        "CloudDownloads",
                        "Unable to enqueue download",
                        throwable
                    )
                    false
                }
            callback(success)
        }
    }

    // Reuses the pending manager unless it was cancelled
    @Synchronized
    private fun manager(): Deferred<DownloadManager> =
        manager?.takeUnless { it.isCancelled } ?: applicationContext.let { context ->
            scope.async {
                // A Deferred whose construction threw also reports isCancelled, so the next call
                // to manager() builds a new one instead of rethrowing the old error.
                DownloadManagerImpl(
                    context = context,
                    persistence = DownloadTaskPersistence(context)
                )
            }
        }.also { manager = it }
}
